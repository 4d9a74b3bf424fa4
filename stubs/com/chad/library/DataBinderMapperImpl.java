// Stand-in for BaseRecyclerViewAdapterHelper's generated data-binding mapper (com.chad.library.DataBinderMapperImpl),
// named by the app's mapper in collectDependencies. The library has no binding layouts, so this mapper knows none:
// a MergedDataBinderMapper with no mappers added answers null/0 to every lookup.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
