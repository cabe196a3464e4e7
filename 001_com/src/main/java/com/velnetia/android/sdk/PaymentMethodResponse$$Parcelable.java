/*
 * Wraps a PaymentMethodResponse so it can travel in an Android Parcel, writing and reading its
 * paymentMethods list through PaymentMethod$$Parcelable. One IdentityCollection is shared across a
 * whole write, or a whole read, and maps each object to an integer key. An object seen again in
 * that pass is stored as its key alone and read back as the same instance. Reads must consume ints
 * in the exact order writes produce them: identity key, then list size (-1 for null), then each
 * element.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMethodResponse$$Parcelable implements Parcelable, ParcelWrapper<PaymentMethodResponse>
{
  private PaymentMethodResponse response;
  public static final ParcelCreator CREATOR = new ParcelCreator();

  public PaymentMethodResponse$$Parcelable(PaymentMethodResponse paymentMethodResponse)
  {
    this.response = paymentMethodResponse;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.response, parcel, flags, new IdentityCollection());
  }

  public static void write(PaymentMethodResponse paymentMethodResponse, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int key = identityMap.getKey(paymentMethodResponse);
    // A key other than -1 means this object was already written in this pass, so only its key is
    // emitted and its list is not written again.
    if (key != -1)
    {
      parcel.writeInt(key);
    }
    else
    {
      parcel.writeInt(identityMap.put(paymentMethodResponse));
      if (paymentMethodResponse.paymentMethods == null)
      {
        // -1 marks a null list; read turns any negative size back into null, while a size of 0
        // gives an empty list.
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(paymentMethodResponse.paymentMethods.size());
        for (PaymentMethod paymentMethod : paymentMethodResponse.paymentMethods)
        {
          PaymentMethod$$Parcelable.write(paymentMethod, parcel, flags, identityMap);
        }
      }
    }
  }

  public int describeContents()
  {
    return 0;
  }

  @Override
  public PaymentMethodResponse getParcel()
  {
    return this.response;
  }

  public static PaymentMethodResponse read(Parcel parcel, IdentityCollection identityMap)
  {
    int key = parcel.readInt();
    if (identityMap.containsKey(key))
    {
      // A key that is reserved but not yet filled has no instance to return, so reading stops with
      // an exception.
      if (identityMap.isReserved(key))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (PaymentMethodResponse)identityMap.get(key);
    }
    int reservedKey = identityMap.reserve();
    PaymentMethodResponse paymentMethodResponse = new PaymentMethodResponse();
    // Storing the new instance before its elements are read lets a nested reference back to it
    // resolve to this same object.
    identityMap.put(reservedKey, paymentMethodResponse);
    int size = parcel.readInt();
    ArrayList<PaymentMethod> paymentMethods;
    if (size < 0)
    {
      paymentMethods = null;
    }
    else
    {
      paymentMethods = new ArrayList<>(size);
      for (int index = 0; index < size; index++)
        paymentMethods.add(PaymentMethod$$Parcelable.read(parcel, identityMap));
    }
    paymentMethodResponse.paymentMethods = paymentMethods;
    return paymentMethodResponse;
  }

  public static final class ParcelCreator
    implements Parcelable.Creator<PaymentMethodResponse$$Parcelable>
  {
    @Override
    public PaymentMethodResponse$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each unmarshal starts a fresh IdentityCollection, so shared references are restored only
      // within one parcel.
      return new PaymentMethodResponse$$Parcelable(PaymentMethodResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PaymentMethodResponse$$Parcelable[] newArray(int size)
    {
      return new PaymentMethodResponse$$Parcelable[size];
    }
  }
}
