/*
 * IResponse type that carries no data.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class AddressSaveBean implements IResponse {
}
