/*
 * Type with a single method, getDocumentData, declared to return a Document.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Document;

public class DocumentSource
{
  public Document getDocumentData()
  {
    throw null;
  }
}
