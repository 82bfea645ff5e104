/*
 * Extension helpers for the radio screens: they pick drawables and colors by state (chosen,
 * favorite, playing), size views and text from dimension resources, and configure pagers, tabs,
 * lists, click handling and blur. Most are stateless and act only on the view they extend.
 * clickFavorite is the exception: it changes the stored favorites and refreshes both home-screen
 * widgets before updating its icon. autoSizeLongText waits for layout and reports its result
 * through a Deferred.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso

import eightbitlab.com.blurview.BlurView

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.DataListValidation
import fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetDark
import fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetLight

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

fun ImageView.loadImage(imageUrl: String, isChosen: Boolean) {
    // With no placeholder drawable, nothing is loaded and the view keeps its current image. An
    // empty URL becomes "default" because Picasso rejects an empty path, so the placeholder shows
    // instead.
    val placeHolder = getPlaceHolderItemRadio(isChosen, context) ?: return
    Picasso.get().load(imageUrl.ifEmpty { "default" }).placeholder(placeHolder).resizeDimen(
        R.dimen.img_row_radio,
        R.dimen.img_row_radio,
    ).centerCrop().into(this)
}

fun ImageView.setFavorite(isFavorite: Boolean) {
    val res = if (isFavorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
    setImageDrawable(ContextCompat.getDrawable(context, res))
}

fun ImageView.setSwitch(isOn: Boolean) {
    val res = if (isOn) R.drawable.ic_prem_switch_on else R.drawable.ic_prem_switch_off
    setImageDrawable(ContextCompat.getDrawable(context, res))
}

fun getPlaceHolderItemRadio(isChosen: Boolean, context: Context): Drawable? {
    return if (isChosen) {
        ContextCompat.getDrawable(context, R.drawable.radio_item_logo_selected)
    } else {
        ContextCompat.getDrawable(context, R.drawable.item_radio_image_back)
    }
}

fun View?.removeSelf() {
    // Does nothing when the view is null or has no ViewGroup parent.
    if (this == null) return
    ((parent as? ViewGroup) ?: return).removeView(this)
}

fun ConstraintLayout.setBackgroundRadioItem(isChosen: Boolean) {
    val color = if (isChosen)
        R.color.bg_radio_item_selected
    else
        R.color.bg_radio_item

    setBackgroundColor(ContextCompat.getColor(context, color))
}

fun ViewPager2.next() {
    currentItem += 1
}

/**
 * Elvis binds tighter than ==, so this compares against itemCount, or 0 when there is no adapter
 * (then always false). With 3 pages, item 2 gives 3 == 3, true.
 */
fun ViewPager2.isLast() = currentItem + 1 == adapter?.itemCount ?: 0

/**
 * Shows the pause icon because the stream is now playing; getPlayPauseBtn uses the same mapping.
 */
fun ImageView.setPlay() {
    isVisible = true
    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_pause))
}

fun ImageView.setPause() {
    isVisible = true
    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_play))
}

fun AppCompatImageView.setFavoritePlayer(itemRadio: ItemRadio) {
    setFavoritePlayer(itemRadio.checkFavorite())
}

// Multiplies the inner RecyclerView's touch slop via reflection so a swipe needs a longer drag.
fun ViewPager2.reduceDragSensitivity(f: Int = 4) {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView
    // For example, a slop of 8 px with the default f of 4 becomes 32 px. If either private field
    // is missing, getDeclaredField throws.
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField.set(recyclerView, touchSlop * f)
}

fun AppCompatImageView.setFavoritePlayer(isFavorite: Boolean) {
    val res = if (isFavorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
    setImageDrawable(ContextCompat.getDrawable(context, res))
}

fun View.sizeDpRes(
    @DimenRes widthDpRes: Int? = null,
    @DimenRes heightDpRes: Int? = null,
) {
    // A null resource leaves that dimension as it is.
    val widthPx = widthDpRes?.let { resources.getDimensionPixelSize(it) }
    val heightpx = heightDpRes?.let { resources.getDimensionPixelSize(it) }
    // Needs existing layout params. Assigning them back is what makes the view lay out again with
    // the new size.
    layoutParams.apply {
        heightpx?.let { height = it }
        widthPx?.let { width = it }
    }.also { layoutParams = it }
}

fun TextView.setTextSizeDpRes(@DimenRes sizeRes: Int? = null) {
    // Converts the dimension to dp and sets it in DIP units, so the final pixel size matches the
    // resource. For example, 48 px at density 3 gives 16 dp, which is 48 px again.
    sizeRes?.let { context.getDpValue(it) }?.let {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, it)
    }
}

fun Context.getDpValue(@DimenRes dimen: Int): Float {
    val px = px(dimen).toFloat()
    return px / resources.displayMetrics.density
}

/**
 * getDimension returns pixels, and the fraction is dropped.
 */
fun Context.px(@DimenRes dimen: Int): Int = resources.getDimension(dimen).toInt()


inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    // The block runs only when the params are of type T; otherwise nothing happens.
    if (layoutParams is T) block(layoutParams as T)
}


fun AppCompatImageView.clickFavorite(itemRadio: ItemRadio) {
    // Toggles the stored favorite and returns the new state. Both widget themes are refreshed so
    // either one placed on the home screen shows it.
    val isFav = DataListValidation.addFavorite(itemRadio)
    val widget = RadioWidgetDark()
    widget.updateWidget(context)
    val widget2 = RadioWidgetLight()
    widget2.updateWidget(context)
    setFavoritePlayer(isFav)
}

fun TabLayout.setMarginTab() {
    // Raw pixels, not converted from dp.
    val margin = 16
    // The tab strip is the TabLayout's first child, and each of its children is one tab.
    val tabStrip = getChildAt(0) as ViewGroup
    for (i in 0 until tabStrip.childCount) {
        val tabView = tabStrip.getChildAt(i)
        val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
        layoutParams.apply {
            // Weight 0 lets each tab take its own width instead of sharing the strip equally.
            weight = 0f
            marginStart = margin
            marginEnd = margin
        }.also {
            tabView.layoutParams  = it
            requestLayout()
        }
    }
}
fun  Context.dpToPixel( dp: Int): Int {
    val metrics = resources.displayMetrics
    // 160 dpi is the baseline density: 10 dp at 480 dpi gives 30 px.
    return (dp * metrics.densityDpi / 160f).toInt()
}

fun RecyclerView.setStandardList(){
    layoutManager = LinearLayoutManager(context)
    itemAnimator = DefaultItemAnimator()
}
fun RecyclerView.setCountryList(){
    layoutManager = LinearLayoutManager(context)
    itemAnimator = DefaultItemAnimator()
}

fun SwipeRefreshLayout.setDefaultStyle() {
    setColorSchemeResources(R.color.orange, R.color.green, R.color.blue)
}

fun View.setDebounceClickListener(action: (View) -> Unit) {
    val debouncedListener = object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val elapsedTime = currentTime - lastClickTime
            // The first click always passes because lastClickTime starts at 0. Any click within
            // 600 ms of the previous one is dropped, even a dropped one. Clicks at 0, 500 and 1000
            // ms therefore run only the first.
            if (elapsedTime > 600) {
                action(v)
            }
            lastClickTime = currentTime
        }
    }
    setOnClickListener(debouncedListener)
}


fun getPlayPauseBtn(isPlay: Boolean): Int {
        // Returns the pause icon while playing and the play icon otherwise.
        return if (isPlay) {
            R.drawable.btn_pause
        } else {
            R.drawable.btn_play
        }
    }

/**
 * The card blurs what lies under it inside rootView; the window background fills the frame first.
 */
fun BlurView.setCardItemBlur(rootView: ViewGroup, activity: Activity) {
    // A radius of 16 is used for every card.
    setupWith(rootView)
        .setFrameClearDrawable(activity.window.decorView.background)
        .setBlurRadius(16f)
}

/**
 * Once the view is laid out, shrinks its text (down to half its size at most) until it fits on one
 * line, and gives the size reached in pixels.
 */
fun TextView.autoSizeLongText(): Deferred<Float> {
    val result = CompletableDeferred<Float>()
    doOnLayout {
        val available = width - paddingLeft - paddingRight
        // The measurement uses a copy of the paint so the view's own paint is not changed while
        // sizes are tried.
        val textPaint = TextPaint(paint)
        var size = textSize
        // Steps down 1 px at a time. textSize here is the view's size, unchanged until
        // setTextSizeAuto, so 40 px text stops at 20 px at the lowest. Zero available width skips
        // the loop.
        while (available > 0 && size > textSize / 2 &&
            textPaint.apply { textSize = size }.measureText(text.toString()) > available
        ) size -= 1f
        setTextSizeAuto(size)
        // The Deferred completes only after layout, so a view never laid out never completes it.
        result.complete(size)
    }
    return result
}

fun TextView.setTextSizeAuto(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}
