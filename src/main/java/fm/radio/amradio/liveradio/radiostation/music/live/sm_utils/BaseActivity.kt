/*
 * Gives its subclasses shared setup. Before the framework's own creation it applies the saved
 * language, then it creates a CarMode helper and pads the content view to stay inside the system
 * bars. It sends the result of permission request code 100 to the listener of the player view, and
 * it reapplies the app theme on every resume.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.sm_utils

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerView
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PermissionBuilder
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ThemeHelper

import org.koin.android.ext.android.inject

open class BaseActivity : AppCompatActivity() {
    val themeHelper: ThemeHelper by inject()
    /**
     * Only results carrying this code reach the player listener; results with any other code go
     * only to super.
     */
    private val PERMISSION_REQUEST_CODE = 100;
    /**
     * Built when the field is initialised, before onCreate runs, with this activity passed in.
     */
    val permissionBuilder = PermissionBuilder(this)
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var carMode: CarMode
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the language change comes before the activity's own
        // creation steps.
        LanguageData.changeSystemLanguage(this)
        super.onCreate(savedInstanceState)
        carMode = CarMode(this)
        // Pads the content view by the system bar insets and tints the area behind the status bar
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView.findViewById<View>(android.R.id.content)!!
        ) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // On API 35 and up, the colour goes on the content view's background; older versions
            // set the window's status bar colour instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color))
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.background_color)
            }
            view.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            val playerView = findViewById<PlayerView>(R.id.layout_music_player)
            // An empty result array counts as a denial, and only the first entry is checked. If
            // the layout has no player view, nothing is called.
            if ((grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                playerView?.getListener()?.onPermissionDenied()
            } else {
                playerView?.getListener()?.onPermissionGranted()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume after onCreate.
        themeHelper.refreshAppTheme(this)
    }
    /**
     * Exposes lifecycleScope to Java under the getter name getScope. Coroutines started there are
     * cancelled when the activity is destroyed.
     */
    val scope: LifecycleCoroutineScope @JvmName("getScope")
    get() = lifecycleScope
}
