/*
 * Splits an address of the form user@domain, with an optional slash suffix, into parts. withDomain
 * appends a fixed domain to a login.
 */
package com.belreto.en.RallaVikToDo.utils;

public class UserAddress {
  public String rawValue;
  public String address;
  public String username;
  public String domain;
  public String suffix;

  public static String withDomain(String login) {
    return login + "@messaging.example";
  }

  public static UserAddress parse(String rawValue) {
    UserAddress userAddress = new UserAddress();
    // Only the first slash splits, and rawValue is set only in this branch. Example: u1@host/res/x
    // gives address u1@host, suffix res/x, username u1 and domain host. An address without @
    // throws ArrayIndexOutOfBoundsException.
    if (rawValue.contains("/")) {
      String[] array = rawValue.split("/", 2);
      userAddress.rawValue = rawValue;
      userAddress.address = array[0];
      userAddress.suffix = array[1];
      String[] userAddressArray = userAddress.address.split("@");
      userAddress.username = userAddressArray[0];
      userAddress.domain = userAddressArray[1];
    } else {
      userAddress.address = rawValue;
      String[] userAddressArray = userAddress.address.split("@");
      userAddress.username = userAddressArray[0];
      userAddress.domain = userAddressArray[1];
    }

    return userAddress;
  }
}
