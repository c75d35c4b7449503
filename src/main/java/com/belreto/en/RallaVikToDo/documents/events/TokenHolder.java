/*
 * Holder whose public token field can be read or replaced directly.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.pagos.model.Token;

public class TokenHolder
{
  public Token token;
  
  public TokenHolder(Token token)
  {
    this.token = token;
  }
}
