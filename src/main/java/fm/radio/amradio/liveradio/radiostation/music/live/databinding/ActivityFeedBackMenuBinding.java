/*
 * Gives typed access to the views of the activity_feed_back_menu layout. inflate() builds the view
 * tree from that layout and passes its root to bind(), which finds each required child by id and
 * hands them to the private constructor. The object keeps the root for getRoot() and exposes nine
 * children as final public fields, fixed once built. If any required child is absent, bind()
 * throws a NullPointerException naming the missing resource, so no binding exists with a view left
 * out.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ActivityFeedBackMenuBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot(); it is the very view bind() received, cast to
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

    @NonNull
    public final EditText editTextFeedback;

    @NonNull
    public final ImageView feedbackImg;

    @NonNull
    public final TextView feedbackTitle;

    @NonNull
    public final ImageView imageError;

    @NonNull
    public final ConstraintLayout itemErrorEmail;

    @NonNull
    public final TextView textHeader;

    private ActivityFeedBackMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backBtn, @NonNull TextView buttonOk,
            @NonNull EditText editTextEmail, @NonNull EditText editTextFeedback,
            @NonNull ImageView feedbackImg, @NonNull TextView feedbackTitle,
            @NonNull ImageView imageError, @NonNull ConstraintLayout itemErrorEmail,
            @NonNull TextView textHeader) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.buttonOk = buttonOk;
        this.editTextEmail = editTextEmail;
        this.editTextFeedback = editTextFeedback;
        this.feedbackImg = feedbackImg;
        this.feedbackTitle = feedbackTitle;
        this.imageError = imageError;
        this.itemErrorEmail = itemErrorEmail;
        this.textHeader = textHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBackMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for the root,
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBackMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false in this call; parent is passed only so the inflater can make
        // layout params that fit it, and attaching happens below.
        View root = inflater.inflate(R.layout.activity_feed_back_menu, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBackMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before the lookup and breaks out on null, so after the block id
        // names the first missing view in this order; the return below runs only when all nine are
        // found.
        missingId: {
            id = R.id.back_btn;
            // The lookup searches below rootView and its result is cast at this assignment, so a
            // view with this id but of another class throws ClassCastException instead of breaking
            // out.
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
            EditText editTextFeedback = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.text_header;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            // The root itself is cast, so a layout whose top view is not a ConstraintLayout throws
            // ClassCastException here.
            return new ActivityFeedBackMenuBinding((ConstraintLayout) rootView, backBtn, buttonOk,
                    editTextEmail, editTextFeedback, feedbackImg, feedbackTitle, imageError,
                    itemErrorEmail, textHeader);
        }
        // Turns the numeric id into its full resource name for the message; if text_header were
        // absent, id would hold R.id.text_header at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
