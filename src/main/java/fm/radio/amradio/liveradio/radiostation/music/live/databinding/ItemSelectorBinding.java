/*
 * Declares the data-binding contract for the item_selector row: a CheckBox chb, a TextView
 * listContent, and two bindable variables, an AlarmFragment.SelectorAdapter handler and an
 * AlarmFragment.Selector selector. Subclasses implement the two setters and decide how values
 * reach the views, while the getters here read back the protected fields those setters write. The
 * static factories all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.item_selector, using the default binding component unless a caller passes one.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.AlarmFragment;

public abstract class ItemSelectorBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chb;

  @NonNull
  public final TextView listContent;

  /**
   * Written by the subclass setter and null until setHandler is called; getHandler returns it as
   * stored.
   */
  @Bindable
  protected AlarmFragment.SelectorAdapter mHandler;

  /**
   * Like mHandler, stays null until setSelector runs, and readers must allow for that.
   */
  @Bindable
  protected AlarmFragment.Selector mSelector;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected ItemSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chb, TextView listContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chb = chb;
    this.listContent = listContent;
  }

  public abstract void setHandler(@Nullable AlarmFragment.SelectorAdapter handler);

  @Nullable
  public AlarmFragment.SelectorAdapter getHandler() {
    return mHandler;
  }

  public abstract void setSelector(@Nullable AlarmFragment.Selector selector);

  @Nullable
  public AlarmFragment.Selector getSelector() {
    return mSelector;
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectorBinding>inflateInternal(inflater, R.layout.item_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ItemSelectorBinding>inflateInternal(inflater, R.layout.item_selector, null, false, component);
  }

  public static ItemSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ItemSelectorBinding, so view must have been inflated from the
    // item_selector layout.
    return (ItemSelectorBinding)bind(component, view, R.layout.item_selector);
  }
}
