/*
 * Value holder for one file to upload with its label, content type and file name, set only by the
 * constructor; it takes label first, then content type, then file name, so argument order matters.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import java.io.File;

public class FileUpload {

private String contentType;
private String fileName;
private String label;
private File file;

public FileUpload(String label, String contentType, String fileName, File file){
	 this.label = label;
     this.contentType = contentType;
     this.fileName = fileName;
     this.file = file;	
}

public String getContentType() {
		return contentType;
}

public File getFile() {
	return file;
}

public String getLabel() {
	return label;
}

public String getFileName() {
	return fileName;
}

}
