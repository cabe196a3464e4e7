/*
 * Flattens a PaymentParam into an Android Parcel and rebuilds it, using the same scheme as the
 * other parcel wrappers. An identity key goes first, then each field in a fixed order that read
 * replays exactly. Within one parcel, an instance already written is sent again only as its key,
 * and read hands back the object already rebuilt for that key. Besides strings and an enum by
 * name, it stores a boolean as an int and a nullable string array with a length prefix.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentParam$$Parcelable implements Parcelable, ParcelWrapper<PaymentParam> {

    private PaymentParam paymentParam;

    public PaymentParam$$Parcelable(PaymentParam paymentParam) {
        this.paymentParam = paymentParam;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write limits key sharing to this parcel.
        write(paymentParam, parcel, flags, new IdentityCollection());
    }

    public static void write(PaymentParam paymentParam, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentParam);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(paymentParam));
            // Order is minLength, type, value, key, mandatory, maxLength, valueOptions. read must
            // consume them in the same sequence.
            parcel.writeLong(paymentParam.minLength);
            parcel.writeString(paymentParam.type == null ? null : paymentParam.type.name());
            parcel.writeString(paymentParam.value);
            parcel.writeString(paymentParam.key);
            // true goes out as 1 and false as 0.
            parcel.writeInt(paymentParam.mandatory ? 1 : 0);
            parcel.writeLong(paymentParam.maxLength);
            String[] valueOptions = paymentParam.valueOptions;
            // A length of -1 marks a null array, kept apart from an empty one, which writes 0 and
            // no elements. Three options write 3 and then three strings.
            if (valueOptions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(valueOptions.length);
                for (int i = 0; i < valueOptions.length; i++) {
                    parcel.writeString(valueOptions[i]);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PaymentParam getParcel() {
        return paymentParam;
    }

    public static final Creator<PaymentParam$$Parcelable> CREATOR = new Creator<PaymentParam$$Parcelable>() {
        @Override
        public PaymentParam$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentParam$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentParam$$Parcelable[] newArray(int size) {
            return new PaymentParam$$Parcelable[size];
        }
    };

    public static PaymentParam read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key that is reserved but not yet filled means this object is mid-construction further
        // up the call stack, so deserialization stops.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PaymentParam) identityMap.get(identity);
        } else {
            int reservedKey = identityMap.reserve();
            PaymentParam paymentParam = new PaymentParam();
            identityMap.put(reservedKey, paymentParam);
            paymentParam.minLength = parcel.readLong();
            String name = parcel.readString();
            paymentParam.type = name == null ? null : (ParamType) Enum.valueOf(ParamType.class, name);
            paymentParam.value = parcel.readString();
            paymentParam.key = parcel.readString();
            // Only exactly 1 reads back as true, matching the 1/0 written above.
            paymentParam.mandatory = parcel.readInt() == 1;
            paymentParam.maxLength = parcel.readLong();
            int length = parcel.readInt();
            // Any negative length, not only -1, yields null.
            if (length < 0) {
                paymentParam.valueOptions = null;
            } else {
                String[] valueOptions = new String[length];
                for (int i = 0; i < length; i++) {
                    valueOptions[i] = parcel.readString();
                }
                paymentParam.valueOptions = valueOptions;
            }
            identityMap.put(identity, paymentParam);
            return paymentParam;
        }
    }
}
