/*
 * A parcelable pair of a course name and a day count, both nullable, for passing between Android
 * components.
 */
package com.zenvetia.app.ui.learn;

import android.os.Parcel;
import android.os.Parcelable;

public class IsShowRemindDialogData implements Parcelable {
    public final String courseName;
    /**
     * Boxed so that it can be null; writeValue and readValue carry the null through the parcel.
     */
    public final Integer remainingDays;

    public IsShowRemindDialogData(String courseName, Integer remainingDays) {
        this.courseName = courseName;
        this.remainingDays = remainingDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseName);
        dest.writeValue(remainingDays);
    }

    public static final Creator<IsShowRemindDialogData> CREATOR = new Creator<IsShowRemindDialogData>() {
        @Override
        public IsShowRemindDialogData createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote, name first and then the count. Swapping the
            // order on either side would mix up the fields.
            return new IsShowRemindDialogData(in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()));
        }

        @Override
        public IsShowRemindDialogData[] newArray(int size) {
            return new IsShowRemindDialogData[size];
        }
    };
}
