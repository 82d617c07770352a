/*
 * Holds a lesson's replay and make-up playback fields: the webcast ids, the make-up provider and
 * two video times, all nullable.
 */
package com.zenvetia.core.bean

/** The make-up lesson of a directory lesson. */
class MakeUpDataBean {
    var videoTimeForReplay: Long? = null
    var playWebCastIdForMakeUp: String? = null
    var liveProviderMakeUp: String? = null
    var videoTimeForMakeup: Long? = null
    var playWebcastId: String? = null
}
