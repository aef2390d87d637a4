/*
 * Declares only a nested static Builder class, and neither class has members.
 */
package com.pritelix.mevideos.app.http;

public class ParamsBuilder {

    public static class Builder{
    }
}
