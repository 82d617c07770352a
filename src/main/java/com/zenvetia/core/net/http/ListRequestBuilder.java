package com.zenvetia.core.net.http;

/** A request whose answer is a JSON array (built call enqueued with an ArrayCallback). */
public class ListRequestBuilder extends RequestBuilder {
}
