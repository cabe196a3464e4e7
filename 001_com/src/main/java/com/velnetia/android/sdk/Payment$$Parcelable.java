/*
 * Parceler wrapper that flattens a Payment into an Android Parcel and rebuilds it. Each object is
 * written as an identity key, followed by its fields only the first time it appears. The two
 * PaymentParam maps are each written as a size (-1 for null) and then key/value pairs, and each
 * value is delegated to PaymentParam$$Parcelable with the same IdentityCollection. read must
 * consume values in exactly the order write produces them.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Payment$$Parcelable implements Parcelable, ParcelWrapper<com.velnetia.android.sdk.Payment> {

	private com.velnetia.android.sdk.Payment payment;

	public Payment$$Parcelable(com.velnetia.android.sdk.Payment payment) {
		this.payment = payment;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(payment, parcel, flags, new IdentityCollection());
	}

	public static void write(com.velnetia.android.sdk.Payment payment, Parcel parcel, int flags, IdentityCollection identityMap) {
		// An object already written in this pass is written as its key alone, so the reader hands
		// back the same instance.
		int key = identityMap.getKey(payment);
		if (key != -1) {
			parcel.writeInt(key);
			return;
		}
		// First occurrence: record the object and write its new key before the fields.
		parcel.writeInt(identityMap.put(payment));
		if (payment.requirements == null) {
			// -1 marks a null map, distinct from 0 for an empty one.
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(payment.requirements.size());
			for (Map.Entry<java.lang.String,PaymentParam> string$PaymentParam : payment.requirements.entrySet()) {
				parcel.writeString(string$PaymentParam.getKey());
				PaymentParam$$Parcelable.write(string$PaymentParam.getValue(), parcel, flags, identityMap);
			}
		}
		if (payment.additionalParams == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(payment.additionalParams.size());
			for (Map.Entry<java.lang.String,PaymentParam> string$PaymentParam : payment.additionalParams.entrySet()) {
				parcel.writeString(string$PaymentParam.getKey());
				PaymentParam$$Parcelable.write(string$PaymentParam.getValue(), parcel, flags, identityMap);
			}
		}
	}

	@Override
	public int describeContents() {
		return  0 ;
	}

	public static final Creator<Payment$$Parcelable> CREATOR = new Creator<Payment$$Parcelable>() {

            @Override
            public Payment$$Parcelable createFromParcel(Parcel parcel) {
                // Each parcel gets a fresh IdentityCollection, so keys are only meaningful within
                // one parcel.
                return new Payment$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public Payment$$Parcelable[] newArray(int size) {
                return new Payment$$Parcelable[size];
            }
        };

	public static com.velnetia.android.sdk.Payment read(Parcel parcel, IdentityCollection identityMap) {
		com.velnetia.android.sdk.Payment payment;
		int key = parcel.readInt();
		if (identityMap.containsKey(key)) {
			// A reserved key means that object is still being built further up this same read.
			if (identityMap.isReserved(key)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.velnetia.android.sdk.Payment) identityMap.get(key);
		}
		// The empty Payment is registered under a reserved id before its maps are read, so nested
		// entries that refer back to it get this instance.
		int id = identityMap.reserve();
		payment = new Payment();
		identityMap.put(id, payment);
		int size = parcel.readInt();
		java.util.HashMap<java.lang.String,PaymentParam> string$PaymentParam;
		// A negative size is the null marker from write; otherwise the map is presized for size
		// entries.
		if (size < 0) {
			string$PaymentParam = null;
		} else {
			string$PaymentParam = new java.util.HashMap<java.lang.String,PaymentParam>(MapsUtil.initialHashMapCapacity(size));
			for (int i = 0; i < size; i++) {
				string$PaymentParam.put(parcel.readString(), PaymentParam$$Parcelable.read(parcel, identityMap));
			}
		}
		payment.requirements = string$PaymentParam;
		size = parcel.readInt();
		java.util.HashMap<java.lang.String,PaymentParam> string$PaymentParam0;
		if (size < 0) {
			string$PaymentParam0 = null;
		} else {
			string$PaymentParam0 = new java.util.HashMap<java.lang.String,PaymentParam>(MapsUtil.initialHashMapCapacity(size));
			for (int i = 0; i < size; i++) {
				string$PaymentParam0.put(parcel.readString(), PaymentParam$$Parcelable.read(parcel, identityMap));
			}
		}
		payment.additionalParams = string$PaymentParam0;
		// Finally bound under the key read from the parcel, so later references to the same object
		// resolve to it.
		identityMap.put(key, payment);
		return payment;
	}

	@Override
	public com.velnetia.android.sdk.Payment getParcel() {
		return payment;
	}
}
