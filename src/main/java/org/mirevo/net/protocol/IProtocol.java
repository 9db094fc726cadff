/*
 * A contract for objects that build a Volley Request from an HttpLoader and an
 * HttpLoader.HttpListener, returning the request created.
 */
package org.mirevo.net.protocol;

import com.android.volley.Request;

import org.mirevo.net.HttpLoader;

public interface IProtocol {
	Request doRequest(HttpLoader loader,HttpLoader.HttpListener listener);
}
