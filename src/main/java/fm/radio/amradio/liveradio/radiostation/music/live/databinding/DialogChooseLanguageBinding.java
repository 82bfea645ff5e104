/*
 * Wraps the language-choice dialog layout: a header, a list of languages, and the bntCancel and
 * btnOk buttons under a ConstraintLayout root. inflate builds dialog_choose_language and hands the
 * result to bind, which finds the four children by ID and stores them in final fields. bind can
 * also be called on an existing view tree. A missing child makes bind throw a NullPointerException
 * with that child's ID name.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class DialogChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final TextView textHeader;

  /**
   * Private; bind supplies every argument only after each lookup has returned non-null.
   */
  private DialogChooseLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntCancel,
      @NonNull Button btnOk, @NonNull RecyclerView recyclerLanguage,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.bntCancel = bntCancel;
    this.btnOk = btnOk;
    this.recyclerLanguage = recyclerLanguage;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true it must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.dialog_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseLanguageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Lookups stop at the first ID not found; for example, a missing btn_ok leaves id at
      // R.id.btn_ok, and recycler_language and text_header go unchecked.
      id = R.id.bnt_cancel;
      Button bntCancel = ViewBindings.findChildViewById(rootView, id);
      if (bntCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.recycler_language;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      // text_header is also looked up in the permission dialog; the search covers only this root,
      // so the shared ID does not clash.
      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogChooseLanguageBinding((ConstraintLayout) rootView, bntCancel, btnOk,
          recyclerLanguage, textHeader);
    }
    // Turns the int ID left by the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
