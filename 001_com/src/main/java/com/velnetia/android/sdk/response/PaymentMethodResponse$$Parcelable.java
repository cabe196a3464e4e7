/*
 * Moves a PaymentMethodResponse through an Android Parcel with Parceler's IdentityCollection, so
 * an instance met again under the same map is written as a bare id. write emits an id and, on
 * first sight, five fields in a fixed order; read takes back that same sequence, so the two must
 * change together. CREATOR rebuilds a wrapper from a parcel, and getParcel hands back the wrapped
 * object.
 */
package com.velnetia.android.sdk.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMethodResponse$$Parcelable
implements Parcelable, ParcelWrapper<PaymentMethodResponse>
{

    private PaymentMethodResponse paymentMethod;
    public final static Creator<PaymentMethodResponse$$Parcelable> CREATOR = new Creator<PaymentMethodResponse$$Parcelable>() {


        @Override
        public PaymentMethodResponse$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh identity map, matching the fresh map that
            // writeToParcel uses.
            return new PaymentMethodResponse$$Parcelable(PaymentMethodResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentMethodResponse$$Parcelable[] newArray(int size) {
            return new PaymentMethodResponse$$Parcelable[size] ;
        }

    }
    ;

    public PaymentMethodResponse$$Parcelable(PaymentMethodResponse paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentMethod, parcel, flags, new IdentityCollection());
    }

    public static void write(PaymentMethodResponse paymentMethod, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentMethod);
        // Any value other than -1 means this map already gave the instance an id, so only that id
        // is written.
        if (identity!= (-1)) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(paymentMethod));
            // A Parcel is positional, so these five writes must stay in the order read uses; the
            // two maps go through Java serialization, which DataRequirements supports by
            // implementing Serializable.
            parcel.writeString(paymentMethod.image);
            parcel.writeSerializable(paymentMethod.additionalParamsMap);
            parcel.writeString(paymentMethod.id);
            parcel.writeSerializable(paymentMethod.requirementsMap);
            parcel.writeString(paymentMethod.url);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public PaymentMethodResponse getParcel() {
        return paymentMethod;
    }

    public static PaymentMethodResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        PaymentMethodResponse paymentMethod;
        if (identityMap.containsKey(identity)) {
            // A reserved id names an instance whose fields are still being read, so returning it
            // would hand out a half-built object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            paymentMethod = ((PaymentMethodResponse) identityMap.get(identity));
        } else {
            // Reserving a slot before reading fields lets the map track the instance while it is
            // built; it is then filed under the id the writer sent, which later back-references
            // use.
            int key = identityMap.reserve();
            paymentMethod = new PaymentMethodResponse();
            identityMap.put(key, paymentMethod);
            paymentMethod.image = parcel.readString();
            paymentMethod.additionalParamsMap = ((HashMap<String, DataRequirements> ) parcel.readSerializable());
            paymentMethod.id = parcel.readString();
            paymentMethod.requirementsMap = ((HashMap<String, DataRequirements> ) parcel.readSerializable());
            paymentMethod.url = parcel.readString();
            PaymentMethodResponse paymentMethod1 = paymentMethod;
            identityMap.put(identity, paymentMethod1);
            return paymentMethod1;
        }
        return paymentMethod;
    }

}
