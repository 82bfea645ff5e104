/*
 * Binds the fragment_alarm layout to 30 typed view fields plus its root LinearLayout, covering
 * buttons, text views, a SingleDateAndTimePicker, a ConstraintLayout, an ad frame and thirteen
 * ImageViews. The inflate overloads inflate R.layout.fragment_alarm and hand the root to bind,
 * which looks up every field by id in a fixed order and passes them all to the private
 * constructor. A missing view stops bind at the first failed lookup with a NullPointerException
 * naming that id, so a binding it returns never holds a null field. The fields are final and
 * public, so callers reach the views directly once bind has succeeded.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fliptimerlibary.timepicker.SingleDateAndTimePicker;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class FragmentAlarmBinding implements ViewBinding {
  /**
   * Unlike the public fields, the root is not looked up by id; bind casts the view it receives to
   * LinearLayout and stores it here for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alarmOn;

  @NonNull
  public final TextView chosenCountry;

  @NonNull
  public final TextView chosenStation;

  @NonNull
  public final LinearLayout country;

  /**
   * The thirteen ImageView fields d1 to d7 and d12 to d67 are separate references found by their
   * own ids; the binding itself groups or orders them in no way beyond the lookup order in bind.
   */
  @NonNull
  public final ImageView d1;

  @NonNull
  public final ImageView d12;

  @NonNull
  public final ImageView d2;

  @NonNull
  public final ImageView d23;

  @NonNull
  public final ImageView d3;

  @NonNull
  public final ImageView d34;

  @NonNull
  public final ImageView d4;

  @NonNull
  public final ImageView d45;

  @NonNull
  public final ImageView d5;

  @NonNull
  public final ImageView d56;

  @NonNull
  public final ImageView d6;

  @NonNull
  public final ImageView d67;

  @NonNull
  public final ImageView d7;

  /**
   * The type declared here must match the element in the layout: findChildViewById returns its
   * result through a generic type, so a view of another class would fail with ClassCastException
   * at the assignment in bind rather than returning null.
   */
  @NonNull
  public final ConstraintLayout days;

  @NonNull
  public final TextView fr;

  @NonNull
  public final FrameLayout frameBannerAd;

  @NonNull
  public final TextView mo;

  @NonNull
  public final TextView sa;

  @NonNull
  public final LinearLayout station;

  @NonNull
  public final TextView su;

  @NonNull
  public final TextView textHour;

  @NonNull
  public final TextView textMin;

  @NonNull
  public final TextView th;

  /**
   * Holding the picker under its own type lets callers use the SingleDateAndTimePicker API without
   * casting the view.
   */
  @NonNull
  public final SingleDateAndTimePicker timePickerr;

  @NonNull
  public final TextView tu;

  @NonNull
  public final TextView we;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private FragmentAlarmBinding(@NonNull LinearLayout rootView, @NonNull Button alarmOn,
      @NonNull TextView chosenCountry, @NonNull TextView chosenStation,
      @NonNull LinearLayout country, @NonNull ImageView d1, @NonNull ImageView d12,
      @NonNull ImageView d2, @NonNull ImageView d23, @NonNull ImageView d3,
      @NonNull ImageView d34, @NonNull ImageView d4, @NonNull ImageView d45,
      @NonNull ImageView d5, @NonNull ImageView d56, @NonNull ImageView d6,
      @NonNull ImageView d67, @NonNull ImageView d7, @NonNull ConstraintLayout days,
      @NonNull TextView fr, @NonNull FrameLayout frameBannerAd, @NonNull TextView mo,
      @NonNull TextView sa, @NonNull LinearLayout station, @NonNull TextView su,
      @NonNull TextView textHour, @NonNull TextView textMin, @NonNull TextView th,
      @NonNull SingleDateAndTimePicker timePickerr, @NonNull TextView tu, @NonNull TextView we) {
    this.rootView = rootView;
    this.alarmOn = alarmOn;
    this.chosenCountry = chosenCountry;
    this.chosenStation = chosenStation;
    this.country = country;
    this.d1 = d1;
    this.d12 = d12;
    this.d2 = d2;
    this.d23 = d23;
    this.d3 = d3;
    this.d34 = d34;
    this.d4 = d4;
    this.d45 = d45;
    this.d5 = d5;
    this.d56 = d56;
    this.d6 = d6;
    this.d67 = d67;
    this.d7 = d7;
    this.days = days;
    this.fr = fr;
    this.frameBannerAd = frameBannerAd;
    this.mo = mo;
    this.sa = sa;
    this.station = station;
    this.su = su;
    this.textHour = textHour;
    this.textMin = textMin;
    this.th = th;
    this.timePickerr = timePickerr;
    this.tu = tu;
    this.we = we;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is not attached and its root layout
    // parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, because with attachment inflate would return parent rather
    // than the fragment_alarm root that bind must receive.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup writes its id first, so a break lands in the exception code below with id
    // pointing at the view that was missing.
    missingId: {
      id = R.id.alarm_on;
      // findChildViewById returns null when no view with this id is found under rootView, which is
      // the only case that breaks out of the block.
      Button alarmOn = ViewBindings.findChildViewById(rootView, id);
      if (alarmOn == null) {
        break missingId;
      }

      id = R.id.chosen_country;
      TextView chosenCountry = ViewBindings.findChildViewById(rootView, id);
      if (chosenCountry == null) {
        break missingId;
      }

      id = R.id.chosen_station;
      TextView chosenStation = ViewBindings.findChildViewById(rootView, id);
      if (chosenStation == null) {
        break missingId;
      }

      id = R.id.country;
      LinearLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, so d12 is checked before d2; if both d12 and
      // we were absent, only d12 would be reported, because bind stops at the first failure.
      id = R.id.d1;
      ImageView d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d12;
      ImageView d12 = ViewBindings.findChildViewById(rootView, id);
      if (d12 == null) {
        break missingId;
      }

      id = R.id.d2;
      ImageView d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d23;
      ImageView d23 = ViewBindings.findChildViewById(rootView, id);
      if (d23 == null) {
        break missingId;
      }

      id = R.id.d3;
      ImageView d3 = ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d34;
      ImageView d34 = ViewBindings.findChildViewById(rootView, id);
      if (d34 == null) {
        break missingId;
      }

      id = R.id.d4;
      ImageView d4 = ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d45;
      ImageView d45 = ViewBindings.findChildViewById(rootView, id);
      if (d45 == null) {
        break missingId;
      }

      id = R.id.d5;
      ImageView d5 = ViewBindings.findChildViewById(rootView, id);
      if (d5 == null) {
        break missingId;
      }

      id = R.id.d56;
      ImageView d56 = ViewBindings.findChildViewById(rootView, id);
      if (d56 == null) {
        break missingId;
      }

      id = R.id.d6;
      ImageView d6 = ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      id = R.id.d67;
      ImageView d67 = ViewBindings.findChildViewById(rootView, id);
      if (d67 == null) {
        break missingId;
      }

      id = R.id.d7;
      ImageView d7 = ViewBindings.findChildViewById(rootView, id);
      if (d7 == null) {
        break missingId;
      }

      // Checked after the seven single-digit ImageViews and before fr, keeping the alphabetical
      // order that decides which missing id gets reported.
      id = R.id.days;
      ConstraintLayout days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.fr;
      TextView fr = ViewBindings.findChildViewById(rootView, id);
      if (fr == null) {
        break missingId;
      }

      id = R.id.frame_banner_ad;
      FrameLayout frameBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (frameBannerAd == null) {
        break missingId;
      }

      id = R.id.mo;
      TextView mo = ViewBindings.findChildViewById(rootView, id);
      if (mo == null) {
        break missingId;
      }

      id = R.id.sa;
      TextView sa = ViewBindings.findChildViewById(rootView, id);
      if (sa == null) {
        break missingId;
      }

      id = R.id.station;
      LinearLayout station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      id = R.id.su;
      TextView su = ViewBindings.findChildViewById(rootView, id);
      if (su == null) {
        break missingId;
      }

      id = R.id.text_hour;
      TextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.text_min;
      TextView textMin = ViewBindings.findChildViewById(rootView, id);
      if (textMin == null) {
        break missingId;
      }

      id = R.id.th;
      TextView th = ViewBindings.findChildViewById(rootView, id);
      if (th == null) {
        break missingId;
      }

      // A layout whose time_pickerr element is not a SingleDateAndTimePicker fails here with
      // ClassCastException, not with the missing-view message.
      id = R.id.time_pickerr;
      SingleDateAndTimePicker timePickerr = ViewBindings.findChildViewById(rootView, id);
      if (timePickerr == null) {
        break missingId;
      }

      id = R.id.tu;
      TextView tu = ViewBindings.findChildViewById(rootView, id);
      if (tu == null) {
        break missingId;
      }

      id = R.id.we;
      TextView we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }

      // All thirty lookups succeeded by this point; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout root is of another type.
      return new FragmentAlarmBinding((LinearLayout) rootView, alarmOn, chosenCountry,
          chosenStation, country, d1, d12, d2, d23, d3, d34, d4, d45, d5, d56, d6, d67, d7, days,
          fr, frameBannerAd, mo, sa, station, su, textHour, textMin, th, timePickerr, tu, we);
    }
    // getResourceName gives the package:type/entry form, so a missing text_hour yields a message
    // ending in :id/text_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
