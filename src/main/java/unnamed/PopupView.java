/*
 * Implementers supply both getters; nothing here builds or owns the views.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 用代码搭起的一组视图：它的 Context 与根视图
 */
public interface PopupView {
    Context getContext();

    View getRoot();
}
