/*
 * Gives typed access to the fourteen child views of the activity_feedback layout plus its root.
 * Either inflate() overload builds the tree from that layout and forwards the root to bind(),
 * which looks up every required child by id before calling the private constructor. Besides text
 * inputs and images, the fields include a ScrollView, a RecyclerView and the app's own
 * EditTextSelectable, all fixed once the object is built. A missing child stops bind() with a
 * NullPointerException that names its resource, so a partly filled binding cannot be returned.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.EditTextSelectable;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Only getRoot() exposes this field; it is the same view passed to bind(), narrowed to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final TextView buttonOk;

    @NonNull
    public final EditText editTextEmail;

    /**
     * Typed as EditTextSelectable, so the view under editText_feedback must be that class or a
     * subclass.
     */
    @NonNull
    public final EditTextSelectable editTextFeedback;

    @NonNull
    public final ImageView feedbackImg;

    @NonNull
    public final TextView feedbackTitle;

    @NonNull
    public final ConstraintLayout hintsBlock;

    @NonNull
    public final ImageView imageError;

    @NonNull
    public final ConstraintLayout itemErrorEmail;

    @NonNull
    public final LinearLayout noAdButton;

    @NonNull
    public final ImageView premStatus;

    @NonNull
    public final RecyclerView recyclerComplain;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textHeader;

    /**
     * Arguments are positional and many share a type, so swapping two TextViews or ImageViews at
     * the call in bind() would still compile and bind the wrong views.
     */
    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backBtn, @NonNull TextView buttonOk,
            @NonNull EditText editTextEmail, @NonNull EditTextSelectable editTextFeedback,
            @NonNull ImageView feedbackImg, @NonNull TextView feedbackTitle,
            @NonNull ConstraintLayout hintsBlock, @NonNull ImageView imageError,
            @NonNull ConstraintLayout itemErrorEmail, @NonNull LinearLayout noAdButton,
            @NonNull ImageView premStatus, @NonNull RecyclerView recyclerComplain,
            @NonNull ScrollView scrollView, @NonNull TextView textHeader) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.buttonOk = buttonOk;
        this.editTextEmail = editTextEmail;
        this.editTextFeedback = editTextFeedback;
        this.feedbackImg = feedbackImg;
        this.feedbackTitle = feedbackTitle;
        this.hintsBlock = hintsBlock;
        this.imageError = imageError;
        this.itemErrorEmail = itemErrorEmail;
        this.noAdButton = noAdButton;
        this.premStatus = premStatus;
        this.recyclerComplain = recyclerComplain;
        this.scrollView = scrollView;
        this.textHeader = textHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself here; parent only guides how the root's layout params
        // are built, and attaching is left to the step below.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent; a
            // null one throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The label marks the block that break leaves: since id is set before each lookup, it
        // still holds the failing id when control falls out, and only a full run of all fourteen
        // lookups reaches the return.
        missingId: {
            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.buttonOk;
            TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.edit_text_email;
            EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
            if (editTextEmail == null) {
                break missingId;
            }

            id = R.id.editText_feedback;
            // The generic lookup result is cast to EditTextSelectable right at this assignment, so
            // a plain EditText under this id throws ClassCastException here rather than reaching
            // the null check.
            EditTextSelectable editTextFeedback = ViewBindings.findChildViewById(rootView, id);
            if (editTextFeedback == null) {
                break missingId;
            }

            id = R.id.feedback_img;
            ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
            if (feedbackImg == null) {
                break missingId;
            }

            id = R.id.feedback_title;
            TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTitle == null) {
                break missingId;
            }

            id = R.id.hints_block;
            ConstraintLayout hintsBlock = ViewBindings.findChildViewById(rootView, id);
            if (hintsBlock == null) {
                break missingId;
            }

            id = R.id.image_error;
            ImageView imageError = ViewBindings.findChildViewById(rootView, id);
            if (imageError == null) {
                break missingId;
            }

            id = R.id.item_error_email;
            ConstraintLayout itemErrorEmail = ViewBindings.findChildViewById(rootView, id);
            if (itemErrorEmail == null) {
                break missingId;
            }

            id = R.id.noAdButton;
            LinearLayout noAdButton = ViewBindings.findChildViewById(rootView, id);
            if (noAdButton == null) {
                break missingId;
            }

            id = R.id.prem_status;
            ImageView premStatus = ViewBindings.findChildViewById(rootView, id);
            if (premStatus == null) {
                break missingId;
            }

            id = R.id.recycler_complain;
            // This is the androidx RecyclerView, so the layout must use that class here; the
            // binding only holds it and sets no adapter.
            RecyclerView recyclerComplain = ViewBindings.findChildViewById(rootView, id);
            if (recyclerComplain == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.text_header;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            // Argument order mirrors the constructor's parameters; the root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, backBtn, buttonOk,
                    editTextEmail, editTextFeedback, feedbackImg, feedbackTitle, hintsBlock,
                    imageError, itemErrorEmail, noAdButton, premStatus, recyclerComplain,
                    scrollView, textHeader);
        }
        // Example: if the layout lacked prem_status, every lookup before it would succeed, id
        // would equal R.id.prem_status, and the exception text would end with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
