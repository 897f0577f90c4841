/*
 * Empty marker interface that declares no methods, so implementing it adds no obligations.
 */
package com.sollevia.questionbank.base;

public interface BaseView {

}
