package com.zenvetia.course;

import androidx.databinding.MergedDataBinderMapper;

/** The data-binding mapper of the course module, which has no data-binding layouts of its own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
