package sk.selsavo.framework.basics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sk.selsavo.framework.ApplicationUniverozum;

/**
 * A named collection of documents of one class. Folders made with the public constructor are
 * registered under their name; getFolder hands out unregistered working copies, each with a
 * query of its own.
 */
public class Folder {

    private static final HashMap<String, Folder> folders = new HashMap<String, Folder>();

    private String name;
    private final Class<?> documentClass;
    private Expression description;
    private FolderQuery folderQuery = new FolderQuery();
    private ArrayList<Document> documents = new ArrayList<Document>();

    public Folder(String name, Class<?> documentClass) {
        this(name, documentClass, true);
    }

    private Folder(String name, Class<?> documentClass, boolean register) {
        this.name = name;
        this.documentClass = documentClass;
        if (register) {
            folders.put(name, this);
        }
    }

    public static Map<String, Folder> getFolders() {
        return folders;
    }

    public Folder getFolder() {
        Folder copy = new Folder(name, documentClass, false);
        copy.description = description;
        return copy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class<?> getDocumentClass() {
        return documentClass;
    }

    public Expression getDescription() {
        return description;
    }

    public void setDescription(Expression description) {
        this.description = description;
    }

    public FolderQuery getFolderQuery() {
        return folderQuery;
    }

    /**
     * Loads at most count documents, all of them for count <= 0, synchronously; each document is
     * made as its own folder's class.
     */
    public void loadDocuments(int count) {
        documents = ApplicationUniverozum.getStorager().loadDocuments(this, count);
    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }
}
