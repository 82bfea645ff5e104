/*
 * Binds the activity_alarm layout to typed references for its back button, the adHolderB frame,
 * the tabss tab strip and the viewpagerr pager, with the root LinearLayout also serving as the
 * container field. Both inflate overloads end in bind, and callers that already hold an inflated
 * view can call bind directly. bind resolves each required child and throws NullPointerException
 * naming the first id it cannot find, so a binding it returns has every field set.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.ViewPagerAlarm;

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adHolderB;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabss;

  @NonNull
  public final ViewPagerAlarm viewpagerr;

  private ActivityAlarmBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adHolderB,
      @NonNull ImageView backBtn, @NonNull LinearLayout container, @NonNull TabLayout tabss,
      @NonNull ViewPagerAlarm viewpagerr) {
    this.rootView = rootView;
    this.adHolderB = adHolderB;
    this.backBtn = backBtn;
    this.container = container;
    this.tabss = tabss;
    this.viewpagerr = viewpagerr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters have nothing to resolve against until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make inflate return parent
    // instead of the layout root that bind needs; attachment is done by hand below. When
    // attachToParent is true, parent must be non-null since it is dereferenced.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the return, and falls through to the
    // exception code with id still holding the lookup that failed.
    missingId: {
      id = R.id.adHolderB;
      FrameLayout adHolderB = ViewBindings.findChildViewById(rootView, id);
      if (adHolderB == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The root view is itself the container, so no lookup is done; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tabss;
      TabLayout tabss = ViewBindings.findChildViewById(rootView, id);
      if (tabss == null) {
        break missingId;
      }

      id = R.id.viewpagerr;
      ViewPagerAlarm viewpagerr = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerr == null) {
        break missingId;
      }

      return new ActivityAlarmBinding((LinearLayout) rootView, adHolderB, backBtn, container, tabss,
          viewpagerr);
    }
    // For example, if back_btn is absent, id is R.id.back_btn and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
