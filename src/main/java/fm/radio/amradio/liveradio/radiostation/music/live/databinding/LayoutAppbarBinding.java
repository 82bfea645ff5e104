/*
 * Exposes the views of the layout_appbar toolbar under a ConstraintLayout root: back and settings
 * images, a PremButton, a search container with its icon and edit text, and a title text. Both
 * inflate overloads end in bind. bind checks seven children in declaration order and throws on the
 * first missing one, so every public field of a constructed instance is non-null. The instance
 * only stores these references and keeps no other state.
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
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PremButton;

public final class LayoutAppbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * A view class from the app's own ui.view package. bind finds it with the same generic lookup
     * as the platform widgets.
     */
    @NonNull
    public final PremButton btnPrem;

    @NonNull
    public final ConstraintLayout constraintSearch;

    @NonNull
    public final ImageView imageToolbarSearch;

    @NonNull
    public final TextView textTitlePage;

    @NonNull
    public final EditText toolbarEditText;

    @NonNull
    public final ImageView toolbarSettings;

    private LayoutAppbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull PremButton btnPrem, @NonNull ConstraintLayout constraintSearch,
            @NonNull ImageView imageToolbarSearch, @NonNull TextView textTitlePage,
            @NonNull EditText toolbarEditText, @NonNull ImageView toolbarSettings) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnPrem = btnPrem;
        this.constraintSearch = constraintSearch;
        this.imageToolbarSearch = imageToolbarSearch;
        this.textTitlePage = textTitlePage;
        this.toolbarEditText = toolbarEditText;
        this.toolbarSettings = toolbarSettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. The manual add below runs only when
        // attachToParent is true, and in that case a null parent throws.
        View root = inflater.inflate(R.layout.layout_appbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in this order: btn_back, btn_prem, constraint_search, image_toolbar_search,
        // text_title_page, toolbar_editText, toolbar_settings. id tracks the current one, so a
        // layout missing both text_title_page and toolbar_settings reports only text_title_page.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_prem;
            // findChildViewById is generic, so the result is cast to PremButton on assignment. A
            // view of another class under btn_prem throws ClassCastException instead of the
            // missing-ID exception.
            PremButton btnPrem = ViewBindings.findChildViewById(rootView, id);
            if (btnPrem == null) {
                break missingId;
            }

            id = R.id.constraint_search;
            ConstraintLayout constraintSearch = ViewBindings.findChildViewById(rootView, id);
            if (constraintSearch == null) {
                break missingId;
            }

            id = R.id.image_toolbar_search;
            ImageView imageToolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (imageToolbarSearch == null) {
                break missingId;
            }

            id = R.id.text_title_page;
            TextView textTitlePage = ViewBindings.findChildViewById(rootView, id);
            if (textTitlePage == null) {
                break missingId;
            }

            id = R.id.toolbar_editText;
            EditText toolbarEditText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarEditText == null) {
                break missingId;
            }

            id = R.id.toolbar_settings;
            ImageView toolbarSettings = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSettings == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's order, which matches the field order. The
            // root cast requires a ConstraintLayout.
            return new LayoutAppbarBinding((ConstraintLayout) rootView, btnBack, btnPrem,
                    constraintSearch, imageToolbarSearch, textTitlePage, toolbarEditText, toolbarSettings);
        }
        // Only a break from the block above reaches this point. The numeric id is turned into its
        // resource name so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
