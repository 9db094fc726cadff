package org.mirevo.net.resp;

/** 回包数据的标记接口 */
public interface IResponse {

}
