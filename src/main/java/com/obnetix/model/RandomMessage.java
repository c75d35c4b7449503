/*
 * Bean of four String values (random checksum, encrypted random, KCV and status), each stored and
 * returned unchanged with no validation.
 */
package com.obnetix.model;

 /**
  * All fields default to null, so a reader cannot tell an unset value from one set to null.
  */
 public class RandomMessage
  {
    private String crc32Random;
    private String encryptedRandom;
    private String kcv;
    private String status;

    public String getCrc32Random()
    {
      return this.crc32Random;
    }

    public String getEncryptedRandom()
    {
      return this.encryptedRandom;
    }

    public String getKcv()
    {
      return this.kcv;
    }

    public String getStatus()
    {
      return this.status;
    }

    public void setCrc32Random(String crc32Random)
    {
      this.crc32Random = crc32Random;
    }

    public void setEncryptedRandom(String encryptedRandom)
    {
      this.encryptedRandom = encryptedRandom;
    }

    public void setKcv(String kcv)
    {
      this.kcv = kcv;
    }

    public void setStatus(String status)
    {
      this.status = status;
    }
  }
