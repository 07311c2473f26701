/*
 * Declares the views of the picker layout that callers reach directly, and the view model slot
 * that a subclass fills through setViewModel. The constructor only stores the views it is given
 * and passes the binding component, root view and count of observed fields on to ViewDataBinding.
 */
package elrilin.datetimerangepicker.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.squareup.timessquare.CalendarPickerView;

import elrilin.datetimerangepicker.PickerViewModel;

public abstract class PickerLayoutBinding extends ViewDataBinding {

    /**
     * Holds whatever setViewModel last stored; it stays null until that is called.
     */
    protected PickerViewModel mViewModel;
    public final CalendarPickerView calendarPickerView;
    public final LinearLayout rangeLayout;
    public final LinearLayout buttonLayout;
    public final Toolbar toolbar;

    protected PickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CalendarPickerView calendarPickerView, LinearLayout rangeLayout, LinearLayout buttonLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarPickerView = calendarPickerView;
        this.rangeLayout = rangeLayout;
        this.buttonLayout = buttonLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PickerViewModel viewModel);

}
