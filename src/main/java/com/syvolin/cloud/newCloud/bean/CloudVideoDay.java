/*
 * A Parcelable entry for one day, holding its timeStamp, whether it has video, and a list of seek
 * bar events. Only timeStamp and isHasVideo cross a Parcel. equals matches days by timeStamp and
 * merges their video flags, and hashCode is derived from timeStamp so equal days hash alike.
 */
package com.syvolin.cloud.newCloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import seekbar.SeekBarEvent;

@Keep
public class CloudVideoDay implements Parcelable {
    public CloudVideoDay() {
    }

    public List<SeekBarEvent> seekBarEventList = new ArrayList<>();

    public boolean isHasVideo;
    public long timeStamp;

    public CloudVideoDay(Parcel in) {
        // Must read in the same order writeToParcel writes: the long first, then the flag byte.
        // seekBarEventList is not parceled, so a copy made this way starts with an empty list.
        timeStamp = in.readLong();
        isHasVideo = in.readByte() != 0;
    }

    public static final Creator<CloudVideoDay> CREATOR = new Creator<CloudVideoDay>() {
        @Override
        public CloudVideoDay createFromParcel(Parcel in) {
            return new CloudVideoDay(in);
        }

        @Override
        public CloudVideoDay[] newArray(int size) {
            return new CloudVideoDay[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // CloudVideoDay.
        if (getClass() != o.getClass()) {
            return false;
        }
        // From here on equals changes both objects, so a lookup such as contains or indexOf on a
        // collection can flip flags on its elements.
        CloudVideoDay cloudVideoDay = (CloudVideoDay) o;
        if (timeStamp != cloudVideoDay.timeStamp) {
            return false;
        }
        // When the timestamps match, video on either side marks both days as having video.
        if (isHasVideo) {
            cloudVideoDay.isHasVideo = true;
        }
        if (cloudVideoDay.isHasVideo) {
            isHasVideo = true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits. Days with equal timeStamp always share a hash,
        // while different days may collide.
        return (int) timeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStamp);
        dest.writeByte((byte) (isHasVideo ? 1 : 0));
    }
}
