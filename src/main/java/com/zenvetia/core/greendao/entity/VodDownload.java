package com.zenvetia.core.greendao.entity;

public class VodDownload extends IdEntity {
}
