/*
 * Holds the data of one payment request and turns it into an encrypted parameter string. Callers
 * fill the fields through chained setters that each return this, while merchantId and appId can
 * only be set from inside the package. encrypt drives the work: getDataString joins the non-empty
 * fields as key=value pairs and inserts an HMAC-SHA256 over five core fields computed by getMAC,
 * then the result goes to Blowfish and its length is stored in len. The @Parcel annotation lets
 * Payment$$Parcelable copy every field between components.
 */
package com.velnetia.android.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.parceler.Parcel;

/**
 * Payment$$Parcelable reads and writes these package-visible fields directly and builds instances
 * with the no-argument constructor, so a new field also needs a write and a matching read there.
 */
@Parcel
public class Payment
{
///////////////////////////////////////////////////////////////////////////
//                           INSTANCE FIELDS                             //
///////////////////////////////////////////////////////////////////////////

    @NonNull String amount;
    @NonNull String currency;
    @NonNull String transID;
    @NonNull String payID;
    @NonNull String refNr;
    @NonNull String orderDesc;
    /**
     * Optional fields: a null or empty value is left out of the data string, and equals compares
     * these null-safely.
     */
    String firstName;
    String lastName;
    String addrStreet;
    String addrZip;
    String addrCity;
    String addrCountryCode;
    String urlSuccess;
    String urlFailure;
    String urlNotify;
    String phone;
    String landingPage;
    String buyerEMail;
    String shopID;
    String subject;
    /**
     * merchantId, appId, len and MAC take no part in equals, hashCode or toString, so two payments
     * that differ only in these are equal.
     */
    String merchantId;
    String appId;
    String len;
    /**
     * This field is only carried through parceling; getMAC computes a fresh value and never reads
     * or writes it.
     */
    String MAC;

///////////////////////////////////////////////////////////////////////////
//                            STATIC HELPERS                             //
///////////////////////////////////////////////////////////////////////////

	static String createMacParameter(String key, String valueString) throws Exception
    {
        // Keys HMAC-SHA256 with the bytes of key, signs the bytes of valueString and hex-encodes
        // the 32-byte digest through Hex.encode. Any failure, such as an unavailable algorithm or
        // a rejected key, is thrown to the caller.
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key_spec = new SecretKeySpec(key.getBytes(), "HmacSHA256");
        sha256_HMAC.init(secret_key_spec);

        byte[] mac_data = sha256_HMAC.doFinal(valueString.getBytes());
        return new String(Hex.encode(mac_data));
    }

///////////////////////////////////////////////////////////////////////////
//                          GETTERS AND SETTERS                          //
///////////////////////////////////////////////////////////////////////////

    @NonNull
    public String getAmount()
	{
		return amount;
	}

    public Payment setAmount(@NonNull String amount)
	{
		this.amount = amount;
        return this;
	}

    @NonNull
    public String getCurrency()
	{
		return currency;
	}

    public Payment setCurrency(@NonNull String currency)
	{
		this.currency = currency;
        return this;
	}
    
    @NonNull
    public String getTransID()
	{
		return transID;
	}

    public Payment setTransId(@NonNull String transID)
	{
		this.transID = transID;
        return this;
	}

    @NonNull
    public String getPayID()
	{
		return payID;
	}

    public Payment setPayID(@NonNull String payID)
	{
		this.payID = payID;
        return this;
	}

    @NonNull
    public String getRefNr()
	{
		return refNr;
	}

    public Payment setRefNr(@NonNull String refNr)
	{
		this.refNr = refNr;
        return this;
	}

    @NonNull
    public String getOrderDesc()
	{
		return orderDesc;
	}

    public Payment setOrderDesc(@NonNull String orderDesc)
	{
		this.orderDesc = orderDesc;
        return this;
	}

    public String getFirstName()
    {
        return firstName;
    }

    public Payment setFirstName(String firstName)
    {
        this.firstName = firstName;
        return this;
    }

    public String getLastName()
    {
        return lastName;
    }

    public Payment setLastName(String lastName)
    {
        this.lastName = lastName;
        return this;
    }

    public String getAddrStreet()
    {
        return addrStreet;
    }

    public Payment setAddrStreet(String addrStreet)
    {
        this.addrStreet = addrStreet;
        return this;
    }

    public String getAddrZip()
    {
        return addrZip;
    }

    public Payment setAddrZip(String addrZip)
    {
        this.addrZip = addrZip;
        return this;
    }

    public String getAddrCity()
    {
        return addrCity;
    }

    public Payment setAddrCity(String addrCity)
    {
        this.addrCity = addrCity;
        return this;
    }

    public String getAddrCountryCode()
    {
        return addrCountryCode;
    }

    public Payment setAddrCountryCode(String addrCountryCode)
    {
        this.addrCountryCode = addrCountryCode;
        return this;
    }

    public String getUrlSuccess()
    {
        return urlSuccess;
    }

    public Payment setUrlSuccess(String urlSuccess)
    {
        this.urlSuccess = urlSuccess;
        return this;
    }

    public String getUrlFailure()
    {
        return urlFailure;
    }

    public Payment setUrlFailure(String urlFailure)
    {
        this.urlFailure = urlFailure;
        return this;
    }

    public String getUrlNotify()
    {
        return urlNotify;
    }

    public Payment setUrlNotify(String urlNotify)
    {
        this.urlNotify = urlNotify;
        return this;
    }

    public String getPhone()
    {
        return phone;
    }

    public Payment setPhone(String phone)
    {
        this.phone = phone;
        return this;
    }

    public String getLandingPage()
    {
        return landingPage;
    }

    public Payment setLandingPage(String landingPage)
    {
        this.landingPage = landingPage;
        return this;
    }

    public String getBuyerEMail()
    {
        return buyerEMail;
    }

    public Payment setBuyerEMail(String buyerEMail)
    {
        this.buyerEMail = buyerEMail;
        return this;
    }

    public String getShopID()
    {
        return shopID;
    }

    public Payment setShopId(String shopID)
    {
        this.shopID = shopID;
        return this;
    }

    public String getSubject()
    {
        return subject;
    }

    public Payment setSubject(String subject)
    {
        this.subject = subject;
        return this;
    }

    public String getMerchantId()
    {
        return merchantId;
    }

    String getLen()
    {
        return len;
    }

    String getMAC(String secretKey)
	{
        String macString;
        
        try
        {
	        // Signs the five values joined with '*': payID P1, transID T1, merchantId M1, amount
	        // 100 and currency EUR give P1*T1*M1*100*EUR. A null field adds the text null, and
	        // changing the order or the separator changes the signature.
	        macString = createMacParameter(secretKey, payID+ "*" + transID + "*" + merchantId + "*" + amount + "*" + currency);
        }
        catch (Exception e)
        {
	        // On any failure the MAC becomes an empty string, which appendParameter then leaves
	        // out of the data string entirely.
	        e.printStackTrace();
            macString = "";
        }
        
		return macString;
	}
    
    /**
     * Side effect: len is overwritten on every call. getLen() only has a value after this runs.
     * macKey is the merchant's secret that keys the MAC.
     */
    String encrypt(String key, String macKey)
    {
        // The data string, MAC included, is built first so that len describes exactly what is
        // encrypted; a 42-character data string stores len as "42". len stays set even if
        // encryption then fails.
        String data = getDataString(macKey);
        len = String.valueOf(data.length());
	    
	    try
        {
            // Blowfish is keyed with key and given a HexCoder, and the data and its character
            // count are passed together. An UnsupportedEncodingException turns into an empty
            // result.
            Blowfish blowfish = new Blowfish(key, new HexCoder());
            return blowfish.encrypt(data, data.length());
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return "";
        }
    }
    
    String getDataString(String macKey)
	{
		// Parameters go out in this fixed order, MerchantID and MAC first, and each one that is
		// present ends with '&'.
		StringBuilder sb = new StringBuilder();
		appendParameter(sb, "MerchantID", merchantId);
		appendParameter(sb, "MAC", getMAC(macKey));
		appendParameter(sb, "Amount", amount);
		appendParameter(sb, "Currency", currency);
		appendParameter(sb, "transID", transID);
		appendParameter(sb, "RefNr", refNr);
		appendParameter(sb, "OrderDesc", orderDesc);
		appendParameter(sb, "AddrCity", addrCity);
		appendParameter(sb, "FirstName", firstName);
		appendParameter(sb, "LastName", lastName);
		appendParameter(sb, "AddrZip", addrZip);
		appendParameter(sb, "AddrStreet", addrStreet);
		appendParameter(sb, "AddrCountryCode", addrCountryCode);
		appendParameter(sb, "URLSuccess", urlSuccess);
		appendParameter(sb, "URLFailure", urlFailure);
		appendParameter(sb, "URLNotify", urlNotify);
		appendParameter(sb, "Phone", phone);
		appendParameter(sb, "LandingPage", landingPage);
		appendParameter(sb, "BuyerEMail", buyerEMail);
		appendParameter(sb, "ShopID", shopID);
        appendParameter(sb, "Subject", subject);

        // drop the trailing '&'
        String dataString = sb.toString();
        // Removes the last character, the '&' after the final pair, so "Amount=100&Currency=EUR&"
        // becomes "Amount=100&Currency=EUR". This relies on at least one pair having been
        // appended, since an empty builder would make substring(0, -1) throw.
        return dataString.substring(0, dataString.length() - 1);
	}

    private static StringBuilder appendParameter(StringBuilder sb, String key, String value)
    {
        // Null and empty values are both skipped, so a key never appears with an empty value:
        // ("Phone", "") appends nothing, while ("Amount", "100") appends Amount=100&.
        if (TextUtils.isEmpty(value))
        {
            return sb;
        }
        return sb.append(key).append("=").append(Extensions.nullToEmpty(value)).append("&");
    }

///////////////////////////////////////////////////////////////////////////
//                             EQUALS/HASHCODE                           //
///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a plain Payment.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Payment payment = (Payment) o;

        // The six @NonNull fields are dereferenced without checks, so equals throws
        // NullPointerException if any of them is unset on this instance.
        if (!amount.equals(payment.amount))
        {
            return false;
        }
        if (!currency.equals(payment.currency))
        {
            return false;
        }
        if (!transID.equals(payment.transID))
        {
            return false;
        }
        if (!payID.equals(payment.payID))
        {
            return false;
        }
        if (!refNr.equals(payment.refNr))
        {
            return false;
        }
        if (!orderDesc.equals(payment.orderDesc))
        {
            return false;
        }
        if (firstName != null ? !firstName.equals(payment.firstName) : payment.firstName != null)
        {
            return false;
        }
        if (lastName != null ? !lastName.equals(payment.lastName) : payment.lastName != null)
        {
            return false;
        }
        if (addrStreet != null ? !addrStreet.equals(payment.addrStreet) : payment.addrStreet != null)
        {
            return false;
        }
        if (addrZip != null ? !addrZip.equals(payment.addrZip) : payment.addrZip != null)
        {
            return false;
        }
        if (addrCity != null ? !addrCity.equals(payment.addrCity) : payment.addrCity != null)
        {
            return false;
        }
        if (addrCountryCode != null ? !addrCountryCode.equals(payment.addrCountryCode) : payment.addrCountryCode != null)
        {
            return false;
        }
        if (urlSuccess != null ? !urlSuccess.equals(payment.urlSuccess) : payment.urlSuccess != null)
        {
            return false;
        }
        if (urlFailure != null ? !urlFailure.equals(payment.urlFailure) : payment.urlFailure != null)
        {
            return false;
        }
        if (urlNotify != null ? !urlNotify.equals(payment.urlNotify) : payment.urlNotify != null)
        {
            return false;
        }
        if (phone != null ? !phone.equals(payment.phone) : payment.phone != null)
        {
            return false;
        }
        if (landingPage != null ? !landingPage.equals(payment.landingPage) : payment.landingPage != null)
        {
            return false;
        }
        if (buyerEMail != null ? !buyerEMail.equals(payment.buyerEMail) : payment.buyerEMail != null)
        {
            return false;
        }
        if (shopID != null ? !shopID.equals(payment.shopID) : payment.shopID != null)
        {
            return false;
        }
        return subject != null ? subject.equals(payment.subject) : payment.subject == null;

    }

    @Override
    public int hashCode()
    {
        // Combines the same twenty fields as equals, in the same order, with a multiplier of 31
        // and 0 for a null optional field, so equal payments hash alike. As in equals, an unset
        // required field throws NullPointerException.
        int result = amount.hashCode();
        result = 31 * result + currency.hashCode();
        result = 31 * result + transID.hashCode();
        result = 31 * result + payID.hashCode();
        result = 31 * result + refNr.hashCode();
        result = 31 * result + orderDesc.hashCode();
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (addrStreet != null ? addrStreet.hashCode() : 0);
        result = 31 * result + (addrZip != null ? addrZip.hashCode() : 0);
        result = 31 * result + (addrCity != null ? addrCity.hashCode() : 0);
        result = 31 * result + (addrCountryCode != null ? addrCountryCode.hashCode() : 0);
        result = 31 * result + (urlSuccess != null ? urlSuccess.hashCode() : 0);
        result = 31 * result + (urlFailure != null ? urlFailure.hashCode() : 0);
        result = 31 * result + (urlNotify != null ? urlNotify.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (landingPage != null ? landingPage.hashCode() : 0);
        result = 31 * result + (buyerEMail != null ? buyerEMail.hashCode() : 0);
        result = 31 * result + (shopID != null ? shopID.hashCode() : 0);
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // Prints the same twenty fields, buyer name, address and contact data included; a null
        // value shows as null.
        return "Payment{" +
                "amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", transID='" + transID + '\'' +
                ", payID='" + payID + '\'' +
                ", refNr='" + refNr + '\'' +
                ", orderDesc='" + orderDesc + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", addrStreet='" + addrStreet + '\'' +
                ", addrZip='" + addrZip + '\'' +
                ", addrCity='" + addrCity + '\'' +
                ", addrCountryCode='" + addrCountryCode + '\'' +
                ", urlSuccess='" + urlSuccess + '\'' +
                ", urlFailure='" + urlFailure + '\'' +
                ", urlNotify='" + urlNotify + '\'' +
                ", phone='" + phone + '\'' +
                ", landingPage='" + landingPage + '\'' +
                ", buyerEMail='" + buyerEMail + '\'' +
                ", shopID='" + shopID + '\'' +
                ", subject='" + subject + '\'' +
                '}';
    }

    ///////////////////////////////////////////////////////////////////
    //               LIBRARY-PRIVATE SETTERS                         //
    ///////////////////////////////////////////////////////////////////

    Payment setMerchantId(String merchantId)
    {
        // merchantId feeds both the MAC input and the MerchantID parameter, and this setter is
        // package-private, so only code in this package can set it.
        this.merchantId = merchantId;
        return this;
    }

    Payment setAppId(String appId)
    {
        // appId is stored and parceled, but neither getDataString nor getMAC uses it.
        this.appId = appId;
        return this;
    }
}
