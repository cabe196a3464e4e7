/*
 * Carries a payment error as a Throwable, so it can go straight to an RxJava onError. It splits an
 * eight-character code into severity, category and details text. The setters are private, so
 * from() is the only way this class fills them. It looks up a string resource for each part and
 * falls back to the raw characters when none exists. Equality and hashing use only the four string
 * fields.
 */
package com.velnetia.android.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import org.parceler.Parcel;

/**
 * Fields are package-private so the generated VelnetiaError$$Parcelable can read and write them
 * directly.
 */
@Parcel
public final class VelnetiaError extends Throwable
{

    private static final String TAG = VelnetiaError.class.getSimpleName();

    String severity;
    String category;
    String details;
    String code;

    /**
     * errorCode needs at least eight characters: char 0 is severity, 1 to 3 category and 4 to 7
     * details, and any extra characters are kept only in code. A null or shorter code throws from
     * charAt or substring. For "12345678" the lookups are the string resources named e1, e234 and
     * e5678.
     */
    @NonNull
    public static VelnetiaError from(Context context, String errorCode)
    {
        Log.v(TAG, "[from] errorCode=" + errorCode);

        @StringRes int severity = context.getResources().getIdentifier("e" + errorCode.charAt(0),
                                                                       "string",
                                                                       context.getPackageName());
        @StringRes int category = context.getResources().getIdentifier("e" + errorCode.substring(1, 4),
                                                                       "string",
                                                                       context.getPackageName());
        @StringRes int details = context.getResources().getIdentifier("e" + errorCode.substring(4, 8),
                                                                      "string",
                                                                      context.getPackageName());

        // getIdentifier returns 0 for a missing resource, so that part falls back to its raw
        // characters. With no e234 resource, the category of "12345678" becomes "234".
        return new VelnetiaError().setCode(errorCode)
                                  .setSeverity(severity != 0 ? context.getString(severity) : errorCode.substring(0, 1))
                                  .setCategory(category != 0 ? context.getString(category) : errorCode.substring(1, 4))
                                  .setDetails(details != 0 ? context.getString(details) : errorCode.substring(4, 8));

    }

    private VelnetiaError setSeverity(String severity)
    {
        this.severity = severity;
        return this;
    }

    private VelnetiaError setCategory(String category)
    {
        this.category = category;
        return this;
    }

    private VelnetiaError setDetails(String details)
    {
        this.details = details;
        return this;
    }

    private VelnetiaError setCode(String code)
    {
        this.code = code;
        return this;
    }

    public String getSeverity()
    {
        return severity;
    }

    public String getCategory()
    {
        return category;
    }

    public String getDetails()
    {
        return details;
    }

    public String getCode()
    {
        return code;
    }

    /**
     * Compares the four string fields with null-safe equality. The Throwable message, cause and
     * stack trace are ignored.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        VelnetiaError error = (VelnetiaError) o;
        if (severity != null ? !severity.equals(error.severity) : error.severity != null)
            return false;
        if (category != null ? !category.equals(error.category) : error.category != null)
            return false;
        if (details != null ? !details.equals(error.details) : error.details != null)
            return false;
        return code != null ? code.equals(error.code) : error.code == null;
    }

    @Override
    public int hashCode()
    {
        // Combines the same fields that equals uses with the usual multiplier of 31, so equal
        // errors hash alike. A null field counts as 0.
        int result = severity != null ? severity.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "VelnetiaError{" +
               "severity='" + severity + '\'' +
               ", category='" + category + '\'' +
               ", details='" + details + '\'' +
               ", code='" + code + '\'' +
               '}';
    }
}
