/*
 * Copies a Payment into an Android Parcel and rebuilds it, wrapping it so it can travel as a
 * Parcelable. write and read share an IdentityCollection of the instances already handled, so a
 * Payment met twice in one pass is stored once and afterwards referenced only by its integer key.
 * On first sight, write emits a new key followed by the Payment's 24 string fields, and read
 * consumes them in exactly the same order, so the two lists must be changed together. CREATOR is
 * where Android rebuilds a wrapper, and each top-level read starts with an empty identity map.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Payment$$Parcelable
    implements Parcelable, ParcelWrapper<Payment>
{
    private Payment payment$$0;
    /**
     * Android looks this field up by name when unparceling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Payment$$Parcelable.ParcelableCreator CREATOR = new Payment$$Parcelable.ParcelableCreator();

    /**
     * The Payment is held as given, and getParcel hands back this same reference.
     */
    public Payment$$Parcelable(Payment payment) {
        this.payment$$0 = payment;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map for each top-level write, so keys start over in every parcel.
        write(payment$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Payment payment, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; any other value means only
        // the key needs writing.
        int identity = identityMap.getKey(payment);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new key, which read uses to recognise later
            // references; null strings round-trip as null through writeString and readString.
            parcel.writeInt(identityMap.put(payment));
            parcel.writeString(payment.lastName);
            parcel.writeString(payment.amount);
            parcel.writeString(payment.refNr);
            parcel.writeString(payment.urlSuccess);
            parcel.writeString(payment.urlNotify);
            parcel.writeString(payment.transID);
            parcel.writeString(payment.urlFailure);
            parcel.writeString(payment.subject);
            parcel.writeString(payment.addrZip);
            parcel.writeString(payment.landingPage);
            parcel.writeString(payment.buyerEMail);
            parcel.writeString(payment.MAC);
            parcel.writeString(payment.addrCity);
            parcel.writeString(payment.firstName);
            parcel.writeString(payment.addrStreet);
            parcel.writeString(payment.len);
            parcel.writeString(payment.phone);
            parcel.writeString(payment.merchantId);
            parcel.writeString(payment.appId);
            parcel.writeString(payment.currency);
            parcel.writeString(payment.payID);
            parcel.writeString(payment.shopID);
            parcel.writeString(payment.addrCountryCode);
            parcel.writeString(payment.orderDesc);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public Payment getParcel() {
        return this.payment$$0;
    }

    public static Payment read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            // A reserved key belongs to a Payment that is still being filled in, so meeting it
            // again would hand out a half-built object, and reading stops instead.
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Payment)identityMap.get(identity);
            }
        } else {
            // The key is reserved and the empty Payment registered before any field is read, so
            // later references to this key resolve to this instance. The reads must follow the
            // write order exactly: swapping the first two would put the amount into lastName.
            int reservation = identityMap.reserve();
            Payment payment = new Payment();
            identityMap.put(reservation, payment);
            payment.lastName = parcel.readString();
            payment.amount = parcel.readString();
            payment.refNr = parcel.readString();
            payment.urlSuccess = parcel.readString();
            payment.urlNotify = parcel.readString();
            payment.transID = parcel.readString();
            payment.urlFailure = parcel.readString();
            payment.subject = parcel.readString();
            payment.addrZip = parcel.readString();
            payment.landingPage = parcel.readString();
            payment.buyerEMail = parcel.readString();
            payment.MAC = parcel.readString();
            payment.addrCity = parcel.readString();
            payment.firstName = parcel.readString();
            payment.addrStreet = parcel.readString();
            payment.len = parcel.readString();
            payment.phone = parcel.readString();
            payment.merchantId = parcel.readString();
            payment.appId = parcel.readString();
            payment.currency = parcel.readString();
            payment.payID = parcel.readString();
            payment.shopID = parcel.readString();
            payment.addrCountryCode = parcel.readString();
            payment.orderDesc = parcel.readString();
            return payment;
        }
    }

    public static final class ParcelableCreator
        implements Creator<Payment$$Parcelable>
    {
        public ParcelableCreator() {
        }

        @Override
        public Payment$$Parcelable createFromParcel(Parcel parcel) {
            // Each call starts a new IdentityCollection, matching the one writeToParcel starts.
            return new Payment$$Parcelable(Payment$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Payment$$Parcelable[] newArray(int size) {
            return new Payment$$Parcelable[size];
        }
    }
}
