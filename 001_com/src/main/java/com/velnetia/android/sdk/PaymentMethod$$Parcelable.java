/*
 * Flattens a PaymentMethod into an Android Parcel and rebuilds it, wrapping the object so it can
 * travel in a Bundle or Intent. write and read mirror each other: each field goes out and comes
 * back in the same fixed order. A nested Payment is handed to Payment$$Parcelable with the same
 * IdentityCollection, so shared references stay shared. The identity map lets an object already
 * seen in this parcel be written as a single key instead of again in full.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMethod$$Parcelable implements Parcelable, ParcelWrapper<PaymentMethod> {

    private PaymentMethod paymentMethod;

    public PaymentMethod$$Parcelable(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with a fresh identity map, so keys only dedupe within this
        // one parcel.
        write(paymentMethod, parcel, flags, new IdentityCollection());
    }

    public static void write(PaymentMethod paymentMethod, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written. A repeat, such as the same method reached
        // twice, is written as just its earlier key int.
        int identity = identityMap.getKey(paymentMethod);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(paymentMethod));
            // Field order here must match read exactly: image, payment, pmID, description,
            // template, url. Reordering either side misaligns every later value.
            parcel.writeInt(paymentMethod.image);
            Payment$$Parcelable.write(paymentMethod.payment, parcel, flags, identityMap);
            // The enum travels by its name, with a null string standing for a null pmID.
            parcel.writeString(paymentMethod.pmID == null ? null : paymentMethod.pmID.name());
            parcel.writeString(paymentMethod.localizedDescription);
            parcel.writeString(paymentMethod.templateStr);
            parcel.writeString(paymentMethod.url);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PaymentMethod getParcel() {
        return paymentMethod;
    }

    public static final Creator<PaymentMethod$$Parcelable> CREATOR = new Creator<PaymentMethod$$Parcelable>() {
        @Override
        public PaymentMethod$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentMethod$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentMethod$$Parcelable[] newArray(int size) {
            return new PaymentMethod$$Parcelable[size];
        }
    };

    public static PaymentMethod read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key means the object was already rebuilt. A key that is still only reserved
        // means the object is being built further up the call chain, so it cannot be returned yet.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PaymentMethod) identityMap.get(identity);
        } else {
            // The new object is bound under a reserved key before its fields are read, so nested
            // reads that point back to it find it.
            int reservedKey = identityMap.reserve();
            PaymentMethod paymentMethod = new PaymentMethod();
            identityMap.put(reservedKey, paymentMethod);
            paymentMethod.image = parcel.readInt();
            paymentMethod.payment = Payment$$Parcelable.read(parcel, identityMap);
            String name = parcel.readString();
            // Enum.valueOf throws if the name is not a PaymentMethodType constant.
            paymentMethod.pmID = name == null ? null : (PaymentMethodType) Enum.valueOf(PaymentMethodType.class, name);
            paymentMethod.localizedDescription = parcel.readString();
            paymentMethod.templateStr = parcel.readString();
            paymentMethod.url = parcel.readString();
            identityMap.put(identity, paymentMethod);
            return paymentMethod;
        }
    }
}
