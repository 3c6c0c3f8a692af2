// Stand-in for androidx.databinding.DataBinderMapper (androidx data binding runtime, not served here):
// what a module's generated DataBinderMapperImpl answers: the binding for a layout's views, the layout id
// for a root tag, the name of a BR id, and the mappers of the libraries the module depends on.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
