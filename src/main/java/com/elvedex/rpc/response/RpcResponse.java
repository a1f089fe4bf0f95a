/*
 * Contract for RPC results, exposing a status code and message as strings.
 */
package com.elvedex.rpc.response;

public interface RpcResponse {

    public String getCode();
    public String getMessage();
}
