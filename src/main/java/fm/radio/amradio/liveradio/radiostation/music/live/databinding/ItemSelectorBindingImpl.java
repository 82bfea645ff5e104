/*
 * Implements ItemSelectorBinding as two-way binding between an AlarmFragment.Selector and the
 * row's check box and text. The setters set bits in mDirtyFlags and request a rebind;
 * executeBindings then copies selector.checked and selector.value into chb and listContent and, on
 * a pass that carries the 0x4 bit, installs click listeners and inverse listeners. The inverse
 * listeners write user edits back into the selector's fields, and clicks arrive in
 * _internalCallbackOnClick, which forwards them to the handler's onChoosed or onChecked. The
 * setters, invalidateAll, hasPendingBindings and executeBindings touch mDirtyFlags only while
 * synchronized on the binding.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.generated.callback.OnClickListener;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.AlarmFragment;

public class ItemSelectorBindingImpl extends ItemSelectorBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes. item_selector is a plain layout, so the three views are found by their ids:
        // index 0 is the root, 1 the text view, 2 the check box.
        sIncludes = null;
        // The 3 passed to mapBindings in the constructor must equal the largest index stored here
        // plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_selector_root, 0);
        sViewsWithIds.put(R.id.list_content, 1);
        sViewsWithIds.put(R.id.chb, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener chbandroidCheckedAttrChanged = new InverseBindingListener() {
        // Installed on chb in executeBindings and run whenever its checked state changes; with no
        // selector bound the change is dropped. Writing the field directly sets no dirty flag, so
        // the user's edit causes no rebind.
        @Override
        public void onChange() {
            // Inverse of mSelector.checked
            boolean callbackArg_0 = chb.isChecked();
            // localize variables for thread safety
            AlarmFragment.Selector mSelector = ItemSelectorBindingImpl.this.mSelector;
            // mSelector != null
            boolean mSelectorJavaLangObjectNull = false;

            mSelectorJavaLangObjectNull = (mSelector) != (null);
            if (mSelectorJavaLangObjectNull) {
                mSelector.checked = callbackArg_0;
            }
        }
    };
    private InverseBindingListener listContentandroidTextAttrChanged = new InverseBindingListener() {
        // Run on each text change of listContent through the text watcher installed in
        // executeBindings; getTextString turns the current text into a String before it is stored
        // in selector.value.
        @Override
        public void onChange() {
            // Inverse of mSelector.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(listContent);
            // localize variables for thread safety
            AlarmFragment.Selector mSelector = ItemSelectorBindingImpl.this.mSelector;
            // mSelector != null
            boolean mSelectorJavaLangObjectNull = false;

            mSelectorJavaLangObjectNull = (mSelector) != (null);
            if (mSelectorJavaLangObjectNull) {
                mSelector.value = callbackArg_0;
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): selector
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;
    // OnClickListener Callbacks
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 carries source id 1 and is set on listContent, mCallback2 carries id 2 and is set
     * on chb; both route clicks into _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback2;

    public ItemSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array using sViewsWithIds, so the private
        // constructor can take each view by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (TextView) bindings[1]
            );
        this.chb.setTag(null);
        this.listContent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root so the view can later be matched back to it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x4, so the first pass both pushes the
        // selector's values and installs every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example after setSelector until the next
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 1 = handler, 2 = selector
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 follow the flag mapping above; any other id returns false, and a value of
        // the wrong class throws ClassCastException from the cast.
        if (1 == variableId) {
            setHandler((AlarmFragment.SelectorAdapter) variable);
        }
        else if (2 == variableId) {
            setSelector((AlarmFragment.Selector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable AlarmFragment.SelectorAdapter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new handler changes no view; the
            // click callbacks read mHandler at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSelector(@Nullable AlarmFragment.Selector Selector) {
        this.mSelector = Selector;
        synchronized(this) {
            // 0x2 lies inside the 0x6 mask, so the next pass refreshes chb and listContent from
            // the new selector.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a setter called during
            // this pass sets fresh bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AlarmFragment.SelectorAdapter mHandler = this.mHandler;
        AlarmFragment.Selector mSelector = this.mSelector;
        // mSelector != null
        boolean mSelectorJavaLangObjectNull = false;
        // mSelector.value
        String mSelectorValue = null;
        // mSelector.checked
        boolean mSelectorChecked = false;

        // Example: after only setSelector, dirtyFlags is 0x2; 0x2 & 0x6 is nonzero, so values are
        // copied, while 0x2 & 0x4 is zero, so the listeners stay as installed. After only
        // setHandler (0x1), both masks give zero and nothing here runs.
        if ((dirtyFlags & 0x6L) != 0) {
            mSelectorJavaLangObjectNull = (mSelector) != (null);
            // With no selector, the defaults above leave the box unchecked and the text null.
            if (mSelectorJavaLangObjectNull) {
                mSelectorChecked = mSelector.checked;
                mSelectorValue = mSelector.value;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // On the first pass these run before the listeners below are installed, so pushing the
            // initial values triggers no write-back.
            CompoundButtonBindingAdapter.setChecked(this.chb, mSelectorChecked);
            TextViewBindingAdapter.setText(this.listContent, mSelectorValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners go on only in 0x4 passes, so a selector change reuses the ones already
            // installed instead of adding new ones.
            this.chb.setOnClickListener(mCallback2);
            // The null OnCheckedChangeListener leaves the inverse listener as the only reaction to
            // a change in checked state.
            CompoundButtonBindingAdapter.setListeners(this.chb, (android.widget.CompoundButton.OnCheckedChangeListener)null, chbandroidCheckedAttrChanged);
            this.listContent.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.listContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, listContentandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 comes from a listContent click and goes to onChoosed; id 2 comes from a chb
        // click and goes to onChecked; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AlarmFragment.SelectorAdapter mHandler = this.mHandler;
                AlarmFragment.Selector mSelector = this.mSelector;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;

                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {
                    // The current selector is passed even when it is null, so the handler sees
                    // null if no selector has been bound.
                    mHandler.onChoosed(mSelector);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AlarmFragment.Selector mSelector = this.mSelector;
                AlarmFragment.SelectorAdapter mHandler = this.mHandler;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;

                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {
                    // CompoundButton toggles its state before running click listeners, so the
                    // inverse listener has already written the new value into selector.checked
                    // when onChecked receives it.
                    mHandler.onChecked(mSelector);
                }
                break;
            }
        }
    }
}
