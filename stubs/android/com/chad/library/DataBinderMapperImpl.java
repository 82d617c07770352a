// Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper (not in the served AAR); it binds no layouts.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
