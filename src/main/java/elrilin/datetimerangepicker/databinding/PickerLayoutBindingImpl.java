/*
 * Binds a PickerViewModel to the picker layout, copying seven observable fields into the text of
 * four TextViews and the visibility of the title, toolbar, start time view, range layout and
 * button layout. Changes arrive through onFieldChange or setViewModel, and each one sets a bit in
 * mDirtyFlags under the object lock before the base class rebinds. executeBindings then takes and
 * clears those bits and refreshes only the views whose mask overlaps them. Each observable is
 * registered under the same slot number that onFieldChange switches on, so a slot, a handler and a
 * dirty bit always belong together.
 */
package elrilin.datetimerangepicker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.squareup.timessquare.CalendarPickerView;

import elrilin.datetimerangepicker.BindingAdapters;
import elrilin.datetimerangepicker.BindingFlags;
import elrilin.datetimerangepicker.PickerIds;
import elrilin.datetimerangepicker.PickerViewModel;

public class PickerLayoutBindingImpl extends PickerLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the calendar view is found by its id; mapBindings places it in slot 10 of the bindings
     * array, which the private constructor reads back.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(PickerIds.calendarPickerView, 10);
    }
    /**
     * These views are reached only from this class, while the views passed to super are public
     * fields of PickerLayoutBinding.
     */
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView startDateView;
    private final TextView endDateView;
    private final TextView startTimeView;
    private final TextView endTimeView;
    private final TextView hintView;

    // one dirty bit per observable (0x1..0x40), 0x80 for the view model, 0x100 for a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Maps the 11 views under root into an array by slot, then hands that array to the private
     * constructor, which casts each entry to its view type.
     */
    public PickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields tracked, matching registration slots 0 to 6 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (CalendarPickerView) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each mapped view has its tag cleared, so that only the root keeps a tag, which
        // setRootTag sets below.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.startDateView = (TextView) bindings[4];
        this.startDateView.setTag(null);
        this.endDateView = (TextView) bindings[5];
        this.endDateView.setTag(null);
        this.startTimeView = (TextView) bindings[6];
        this.startTimeView.setTag(null);
        this.endTimeView = (TextView) bindings[8];
        this.endTimeView.setTag(null);
        this.hintView = (TextView) bindings[9];
        this.hintView.setTag(null);
        this.rangeLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules a full first pass, so every view is written once even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-rebind bit left by invalidateAll, counts as pending.
        synchronized (this) {
                return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x100 on its own lies inside every mask tested
            // in executeBindings and so already refreshes every view.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _e, int type) {
        // localFieldId is the slot given to updateRegistration. For example, slot 0 holds
        // getEndTimeText(), so its change goes to onFirstStringChanged and sets 0x1. Returning
        // true lets the base class schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstStringChanged((ObservableField<String>) _e, type);
            case 1 :
                return onFirstBooleanChanged((ObservableBoolean) _e, type);
            case 2 :
                return onSecondBooleanChanged((ObservableBoolean) _e, type);
            case 3 :
                return onThirdStringChanged((ObservableField<String>) _e, type);
            case 4 :
                return onSecondStringChanged((ObservableField<String>) _e, type);
            case 5 :
                return onThirdBooleanChanged((ObservableBoolean) _e, type);
            case 6 :
                return onFourthStringChanged((ObservableField<String>) _e, type);
        }
        return false;
    }
    /**
     * The second argument is the change type passed on by onFieldChange, not a slot. Only
     * DATA_CHANGED marks bit 0x1 for the end time text, and other types are ignored. The helpers
     * below follow the same pattern for bits 0x2 through 0x40.
     */
    private boolean onFirstStringChanged(ObservableField<String> S, int localFieldId) {
        if (localFieldId == BindingFlags.DATA_CHANGED) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstBooleanChanged(ObservableBoolean S, int localFieldId) {
        if (localFieldId == BindingFlags.DATA_CHANGED) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondBooleanChanged(ObservableBoolean S, int localFieldId) {
        if (localFieldId == BindingFlags.DATA_CHANGED) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdStringChanged(ObservableField<String> S, int localFieldId) {
        if (localFieldId == BindingFlags.DATA_CHANGED) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondStringChanged(ObservableField<String> S, int localFieldId) {
        if (localFieldId == BindingFlags.DATA_CHANGED) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdBooleanChanged(ObservableBoolean S, int localFieldId) {
        if (localFieldId == BindingFlags.DATA_CHANGED) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthStringChanged(ObservableField<String> S, int localFieldId) {
        if (localFieldId == BindingFlags.DATA_CHANGED) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PickerViewModel ViewModel) {
        // The field is stored before the 0x80 bit is set, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Listeners of the VIEW_MODEL property are told first, then a rebind is requested.
        notifyPropertyChanged(BindingFlags.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> firstString = null;
        ObservableBoolean firstBoolean = null;
        ObservableBoolean secondBoolean = null;
        ObservableField<String> thirdString = null;
        ObservableField<String> secondString = null;
        ObservableBoolean thirdBoolean = null;
        ObservableField<String> fourthString = null;
        boolean startTimeVisible = false;
        boolean rangeVisible = false;
        boolean titleVisible = false;
        boolean resultVisible = false;
        boolean toolbarVisible = false;
        String endTime = null;
        String startDate = null;
        String hint = null;
        String endDate = null;
        PickerViewModel viewModel = mViewModel;

        // 0x1ff is the union of all nine bits. Each block below runs when its own observable bit,
        // the view-model bit 0x80 or the full bit 0x100 is set. For example, if only the end time
        // text changed, dirtyFlags is 0x1: 0x1 & 0x181 is nonzero while 0x1 & 0x182 is zero, so
        // only the end time value is read.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEndTimeText()
                    firstString = viewModel.getEndTimeText();
                }
                // Registering in slot 0 ties later changes of this field to onFieldChange case 0.
                // It runs again whenever the model bit is set, so the listener follows the field
                // the current model returns.
                updateRegistration(0, firstString);

                if (firstString != null) {
                    // read viewModel.getEndTimeText().get()
                    endTime = firstString.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRangeLayoutVisible()
                    firstBoolean = viewModel.getRangeLayoutVisible();
                }
                updateRegistration(1, firstBoolean);

                if (firstBoolean != null) {
                    rangeVisible = firstBoolean.get();
                }
                // The start time view is shown exactly when the range layout is hidden. With no
                // model or a null field, rangeVisible stays false, so startTimeVisible becomes
                // true.
                startTimeVisible = !rangeVisible;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getButtonLayoutVisible()
                    secondBoolean = viewModel.getButtonLayoutVisible();
                }
                updateRegistration(2, secondBoolean);

                if (secondBoolean != null) {
                    resultVisible = secondBoolean.get();
                }
                // The same inversion applies here: the title is marked visible whenever the button
                // layout is not.
                titleVisible = !resultVisible;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getStartDateText()
                    thirdString = viewModel.getStartDateText();
                }
                updateRegistration(3, thirdString);

                if (thirdString != null) {
                    // read viewModel.getStartDateText().get()
                    startDate = thirdString.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHintText()
                    secondString = viewModel.getHintText();
                }
                updateRegistration(4, secondString);

                if (secondString != null) {
                    // read viewModel.getHintText().get()
                    hint = secondString.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getToolbarVisible()
                    thirdBoolean = viewModel.getToolbarVisible();
                }
                updateRegistration(5, thirdBoolean);

                if (thirdBoolean != null) {
                    toolbarVisible = thirdBoolean.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEndDateText()
                    fourthString = viewModel.getEndDateText();
                }
                updateRegistration(6, fourthString);

                if (fourthString != null) {
                    // read viewModel.getEndDateText().get()
                    endDate = fourthString.get();
                }
            }
        }

        // Views are written only when their mask overlaps the snapshot. The false and null
        // defaults therefore reach a view only when its field was re-read and found absent, never
        // for fields that did not change.
        if ((dirtyFlags & 0x184L) != 0) {
            BindingAdapters.setVisibility(this.titleView, titleVisible);
            BindingAdapters.setVisibility(this.buttonLayout, resultVisible);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.startDateView, startDate);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.endDateView, endDate);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // startTimeView takes only its visibility from this pass; no text is bound to it in
            // this class.
            BindingAdapters.setVisibility(this.startTimeView, startTimeVisible);
            BindingAdapters.setVisibility(this.rangeLayout, rangeVisible);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeView, endTime);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, hint);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The toolbar has no inverse partner and follows getToolbarVisible() directly, and it
            // stays false when the model or the field is null.
            BindingAdapters.setVisibility(this.toolbar, toolbarVisible);
        }
    }
}
