package com.zenvetia.core;

import androidx.databinding.MergedDataBinderMapper;

/** The data-binding mapper of the core module, which has no data-binding layouts of its own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
