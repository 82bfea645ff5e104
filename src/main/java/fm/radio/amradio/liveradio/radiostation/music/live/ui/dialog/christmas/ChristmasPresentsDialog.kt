/*
 * Shows a full-screen gift dialog that plays a chain of animations and can run a follow-up action.
 * On show, the content slides up from below the screen. Get Discount fades its button, hides the
 * close button and plays christmasSaleBox. When that animation ends, a hint appears and
 * fakePresentView becomes tappable; a tap swaps in christmasShowSaleBox and dismisses the dialog
 * once it finishes. dismiss logs a close event and runs action only when the sale box was opened,
 * as recorded in a companion flag shared by all instances.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.christmas

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogChristmasPresentsBinding
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil

class ChristmasPresentsDialog(
    val activity: Activity,
    val action: (() -> Unit)? = null
) : Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen) {

    /**
     * Assigned in onCreate, which Dialog runs on the first show, so every listener is set up
     * there.
     */
    private lateinit var binding: DialogChristmasPresentsBinding

    private fun hideCloseButton() {
        // INVISIBLE keeps the button's layout space, so the other views do not shift.
        binding.btnClose.visibility = View.INVISIBLE
    }

    /**
     * Fades the view to transparent, then makes it INVISIBLE at the end, so the faded button stops
     * taking taps.
     */
    private fun hideGetDiscountButton(button: View, duration: Long = 300L) {
        button
            .animate()
            .alpha(0.0f)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    button.visibility = View.INVISIBLE
                }
            })
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnGetDiscount.setOnClickListener {
            hideGetDiscountButton(binding.btnGetDiscount)
            hideCloseButton()
            binding.christmasSaleBox.playAnimation()
        }

        // The hint and the tappable present are only enabled after the opening animation finishes.
        binding.christmasSaleBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                binding.tvTapOnAnyBox.isVisible = true
                showBoxWithSale()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
    }

    private fun showBoxWithSale() {
        val listener = View.OnClickListener {
            // Setting the flag before the final animation makes the dismiss at its end run the
            // action.
            isAfterSaleShowing = true
            binding.christmasSaleBox.visibility = View.INVISIBLE
            binding.christmasShowSaleBox.isVisible = true
            binding.christmasShowSaleBox.playAnimation()
        }

        // The present becomes clickable only after christmasSaleBox has finished, not before.
        binding.fakePresentView.setOnClickListener(listener)
        binding.christmasShowSaleBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // Ending the reveal animation closes the dialog, which then runs the action
                // through dismiss.
                dismiss()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
    }

    private fun showContentWithAnimation() {
        // Starts the container one screen height below its place, e.g. 2000 px on a 2000 px tall
        // display, and eases it to 0 in 500 ms.
        val animator = ObjectAnimator.ofFloat(
            binding.container,
            "translationY",
            activity.resources.displayMetrics.heightPixels.toFloat(),
            0f
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500
        animator.start()
    }

    override fun dismiss() {
        super.dismiss()
        EventUtil.sendEvent(activity, "christmas_sale_closed")
        // The flag is cleared before the action runs, so a later dismiss does not repeat it.
        if (isAfterSaleShowing) {
            isAfterSaleShowing = false
            action?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogChristmasPresentsBinding.inflate(layoutInflater)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(binding.root)
        setupListeners()
    }

    override fun show() {
        // super.show runs onCreate on the first show, so binding exists before the animation uses
        // it.
        super.show()
        showContentWithAnimation()
        EventUtil.sendEvent(activity, "christmas_sale_opened")
    }

    companion object {
        /**
         * Lives in the companion, so its value is shared across dialog instances for the whole
         * process.
         */
        private var isAfterSaleShowing = false
    }
}
