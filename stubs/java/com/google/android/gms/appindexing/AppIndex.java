/*
 * Stand-in for Play services' App Indexing API (not served here): an Api that GoogleApiClient
 * accepts, whose client only connects to a service that the host does not have.
 */
package com.google.android.gms.appindexing;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class AppIndex {
	private static final Api.ClientKey<GmsClient<IInterface>> CLIENT_KEY = new Api.ClientKey<GmsClient<IInterface>>();

	private static final Api.AbstractClientBuilder<GmsClient<IInterface>, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
			new Api.AbstractClientBuilder<GmsClient<IInterface>, Api.ApiOptions.NoOptions>() {
				@Override
				public GmsClient<IInterface> buildClient(Context context, Looper looper, ClientSettings settings,
						Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
						GoogleApiClient.OnConnectionFailedListener failedListener) {
					return new GmsClient<IInterface>(context, looper, 0, settings, callbacks, failedListener) {
						@Override
						protected String getStartServiceAction() {
							// No app on the host serves this action, so connecting fails, unlike
							// Play services' AppIndex.API, which binds to the indexing service
							// inside Play services.
							return "com.calrivex.stand_in.APP_INDEX";
						}

						@Override
						protected String getServiceDescriptor() {
							return "com.calrivex.stand_in.IAppIndex";
						}

						@Override
						protected IInterface createServiceInterface(IBinder binder) {
							return null;
						}
					};
				}
			};

	public static final Api<Api.ApiOptions.NoOptions> API =
			new Api<Api.ApiOptions.NoOptions>("AppIndex.API", CLIENT_BUILDER, CLIENT_KEY);

	private AppIndex() {
	}
}
