/*
 * Declares the AuthRepository class, which has no fields or methods.
 */
package com.telriria.data.repository;

public class AuthRepository {
}
