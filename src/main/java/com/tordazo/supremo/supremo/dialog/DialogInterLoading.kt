package com.tordazo.supremo.supremo.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.tordazo.supremo.supremo.R

/**
 * A small window with the loading animation (layout inter_load: the looping raw/loading_ad in
 * view animation on bg_dialog_window), shown while a full-screen ad is still loading. The
 * user cannot cancel it; the show call that opened it dismisses it.
 */
class DialogInterLoading(activity: Activity) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.inter_load)
        // The layout draws its own rounded bg_dialog_window, so the window itself is transparent.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
