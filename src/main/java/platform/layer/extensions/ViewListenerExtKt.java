package platform.layer.extensions;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.view.DataLoadTipsView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a'\u0010\u0004\u001a\u00020\u0002*\u00020\u00002\u000e\b\u0004\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001H\u0086\b\u00f8\u0001\0\u00a2\u0006\u0004\b\u0004\u0010\u0005\u001a'\u0010\u0007\u001a\u00020\u0002*\u00020\u00062\u000e\b\b\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001H\u0086\b\u00f8\u0001\0\u00a2\u0006\u0004\b\u0007\u0010\b\u0082\u0002\u0007\n\u0005\b\u009920\u0001\u00a8\u0006\t"}, d2 = {"Landroidx/recyclerview/widget/RecyclerView;", "Lkotlin/Function0;", "Lkotlin/a2;", "block", "b", "(Landroidx/recyclerview/widget/RecyclerView;Lkotlin/jvm/s/a;)V", "Lcom/pelteno/view/DataLoadTipsView;", "a", "(Lcom/pelteno/view/DataLoadTipsView;Lkotlin/jvm/s/a;)V", "platformLayer_release"}, k = 2, mv = {1, 1, 15})
public final class ViewListenerExtKt {
    public static final void bindLoadTipsCallback(@NotNull DataLoadTipsView dataLoadTipsView, @NotNull Function0<Unit> block) {
        dataLoadTipsView.setCallback(new DataLoadTipsView.Callback() {
            @Override
            public void onReload() {
                block.invoke();
            }
        });
    }

    public static final void bindScrollIdleListener(@NotNull RecyclerView recyclerView, @NotNull Function0<Unit> block) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView view, int newState) {
                // runs the block once scrolling comes to rest
                if (newState == 0) {
                    block.invoke();
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
    }
}
