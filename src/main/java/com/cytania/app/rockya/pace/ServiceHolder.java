/*
 * Base class that gives helpers such as PaceUiController a public reference to their PaceService.
 */
package com.cytania.app.rockya.pace;

public class ServiceHolder {

    public PaceService service;

    public ServiceHolder(PaceService s) {
        service = s;
    }
}
