/*
 * A contract for supplying a URL string through getUrl.
 */
package com.velnetia.android.sdk;

public interface PaymentMethod
{
	String getUrl();
}
