// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.BaseQuickAdapter):
// a RecyclerView.Adapter over a data list (the caller's own list object) that inflates one layout per item and hands
// each item to convert(holder, item); an optional header row above the items; item and child click listeners;
// a load-more module for adapters that implement LoadMoreModule.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000111;

    private final int layoutResId;
    private final List<T> data;
    private final BaseLoadMoreModule loadMoreModule;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private Context context;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        this.loadMoreModule = this instanceof LoadMoreModule ? new BaseLoadMoreModule(this) : null;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    @NonNull
    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " is not attached to a RecyclerView yet");
        }
        return context;
    }

    /** Index of the item in the data list, -1 if absent. */
    public int getItemPosition(@Nullable T item) {
        return item != null && !data.isEmpty() ? data.indexOf(item) : -1;
    }

    @NonNull
    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " does not implement LoadMoreModule");
        }
        return loadMoreModule;
    }

    public void addData(@NonNull T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1 + headerCount());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start + headerCount(), newData.size());
    }

    /** Removes data[position]; the rows after it are rebound, as their positions changed. */
    public void removeAt(int position) {
        // A position at or past the end of the data throws IndexOutOfBoundsException here, whereas
        // the library's removeAt returns without changing anything.
        data.remove(position);
        int adapterPosition = position + headerCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, data.size() - position);
    }

    /** Appends a view to the header row (shown above the items). */
    public void addHeaderView(@NonNull View view) {
        boolean hadHeader = headerCount() == 1;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(view);
        if (!hadHeader) {
            notifyItemInserted(0);
        }
    }

    /** Puts the view first in the header row, replacing the view there. */
    public void setHeaderView(@NonNull View view) {
        if (headerCount() == 0) {
            addHeaderView(view);
        } else {
            headerLayout.removeViewAt(0);
            headerLayout.addView(view, 0);
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** Child views (by id) whose clicks go to the OnItemChildClickListener. */
    public void addChildClickViewIds(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Only the header row and the data rows are counted. The library also counts footer,
        // empty-view and load-more rows, so this stub never shows a load-more row, even for an
        // adapter that implements LoadMoreModule.
        return headerCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerCount() == 1 && position == 0) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - headerCount());
    }

    /** View type of data[position]. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                headerLayout.setLayoutParams(lp);
            }
            return createBaseViewHolder(headerLayout);
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        return holder;
    }

    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Makes a holder of the VH class the subclass names (BaseViewHolder or a subclass with a (View) constructor). */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(@NonNull View view) {
        Class<?> holderClass = null;
        for (Class<?> c = getClass(); c != null && holderClass == null; c = c.getSuperclass()) {
            holderClass = holderClassOf(c.getGenericSuperclass());
        }
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (VH) new BaseViewHolder(view);
        }
        // If the holder class has no (View) constructor, or building it fails, this stub throws
        // IllegalStateException. The library instead falls back to a plain BaseViewHolder.
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    private static Class<?> holderClassOf(Type superType) {
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
            Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
            if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                return (Class<?>) raw;
            }
        }
        return null;
    }

    private void bindViewClickListener(VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = dataPosition(holder);
                if (position >= 0) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (onItemChildClickListener != null) {
            for (int viewId : childClickViewIds) {
                View child = holder.itemView.findViewById(viewId);
                if (child != null) {
                    child.setOnClickListener(v -> {
                        int position = dataPosition(holder);
                        if (position >= 0) {
                            onItemChildClickListener.onItemChildClick(this, v, position);
                        }
                    });
                }
            }
        }
    }

    private int dataPosition(VH holder) {
        int position = holder.getBindingAdapterPosition();
        return position == RecyclerView.NO_POSITION ? -1 : position - headerCount();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        convert(holder, data.get(position - headerCount()));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // the header row spans the whole grid
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup itemSpans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == HEADER_VIEW ? grid.getSpanCount() : itemSpans.getSpanSize(position - headerCount());
                }
            });
        }
        if (loadMoreModule != null) {
            loadMoreModule.attach(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (loadMoreModule != null) {
            loadMoreModule.detach(recyclerView);
        }
    }
}
