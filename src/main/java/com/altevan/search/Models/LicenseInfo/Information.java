/*
 * Holds one record that Gson reads from or writes to JSON. It has twenty-six private fields, each
 * tied by @SerializedName to a fixed key; two are Boolean and the other twenty-four are String.
 * Gson fills the fields directly by reflection, so the getters, setters and with-methods are only
 * for Java callers. The with-methods change this same object and return it, so assignments can be
 * chained after the no-args constructor. Nothing is checked or parsed: dates, times and
 * identifiers stay as the raw strings received.
 */
package com.altevan.search.Models.LicenseInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No equals, hashCode or toString is defined. Two instances holding the same values therefore
 * compare unequal, and printing one shows only the default object identity.
 */
public class Information {

    @SerializedName("Nom_Candidat")
    @Expose
    private String nomCandidat;
    @SerializedName("Prenom_Candidat")
    @Expose
    private String prenomCandidat;
    @SerializedName("Contact_Candidat")
    @Expose
    private String contactCandidat;
    @SerializedName("Id_Inscription")
    @Expose
    private String idInscription;
    /**
     * Like every String field here, this stays null when its key is missing from the payload,
     * because Gson skips absent keys and does not require them.
     */
    @SerializedName("Rech_Piece_Id")
    @Expose
    private String rechPieceId;
    @SerializedName("Theorie_1")
    @Expose
    private String theorie1;
    /**
     * Uses the Boolean wrapper rather than boolean, so a missing or null Admissible key leaves
     * this null. Code that unboxes it into a boolean, for example in an if test, then gets a
     * NullPointerException instead of false.
     */
    @SerializedName("Admissible")
    @Expose
    private Boolean admissible;
    /**
     * Also a wrapper, so admissible and admis can each be TRUE, FALSE or null, and nothing here
     * ties the value of one to the other.
     */
    @SerializedName("Admis")
    @Expose
    private Boolean admis;
    @SerializedName("Id_Langue_Examen")
    @Expose
    private String idLangueExamen;
    /**
     * Gson matches the key Date_Convoation exactly as written. A payload that spells it any other
     * way leaves this field null without an error, since Gson ignores unknown keys.
     */
    @SerializedName("Date_Convoation")
    @Expose
    private String dateConvoation;
    /**
     * The key is ID_Candidat, with an upper-case ID, unlike the Id_ prefix of the other identifier
     * keys. Gson matches keys case-sensitively, so a payload key of Id_Candidat would not fill
     * this field.
     */
    @SerializedName("ID_Candidat")
    @Expose
    private String iDCandidat;
    @SerializedName("Num_Groupe")
    @Expose
    private String numGroupe;
    @SerializedName("Num_Groupe_Admissible")
    @Expose
    private String numGroupeAdmissible;
    @SerializedName("Date_Convoque_Admissible")
    @Expose
    private String dateConvoqueAdmissible;
    @SerializedName("Num_Groupe_Passage")
    @Expose
    private String numGroupePassage;
    @SerializedName("Libelle_Categorie_Permis")
    @Expose
    private String libelleCategoriePermis;
    /**
     * Each appointment's date and time come as two separate strings, here Date_Convoc_Photo and
     * Heure_Convoc_Photo. Nothing in this class checks that both are present, so one may be null
     * while the other is set.
     */
    @SerializedName("Date_Convoc_Photo")
    @Expose
    private String dateConvocPhoto;
    @SerializedName("Heure_Convoc_Photo")
    @Expose
    private String heureConvocPhoto;
    @SerializedName("Heure_Convoc_Theorie")
    @Expose
    private String heureConvocTheorie;
    @SerializedName("Heure_Convoc_Admissible")
    @Expose
    private String heureConvocAdmissible;
    /**
     * The withdrawal fields follow the same date-and-time pairing as the appointment fields above;
     * each half is stored and returned exactly as received.
     */
    @SerializedName("Date_Retrait_Attestation")
    @Expose
    private String dateRetraitAttestation;
    @SerializedName("Heure_Retrait_Attestation")
    @Expose
    private String heureRetraitAttestation;
    @SerializedName("Date_Retrait_Definitif")
    @Expose
    private String dateRetraitDefinitif;
    @SerializedName("Heure_Retrait_Definitif")
    @Expose
    private String heureRetraitDefinitif;
    @SerializedName("Id_Lieu_Examen")
    @Expose
    private String idLieuExamen;
    @SerializedName("Libel_Lieu_Examen")
    @Expose
    private String libelLieuExamen;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Information() {
    }

    /**
     * Assigns all twenty-six fields by position, in declaration order. Twenty-four parameters are
     * String, so passing two of them in swapped order compiles without warning and silently stores
     * the values in the wrong fields. Building a partial instance with the no-args constructor and
     * with-methods names each value explicitly instead.
     */
    public Information(String nomCandidat, String prenomCandidat, String contactCandidat, String idInscription,
                       String rechPieceId, String theorie1, Boolean admissible,
                       Boolean admis, String idLangueExamen, String dateConvoation, String iDCandidat, String numGroupe,
                       String numGroupeAdmissible, String dateConvoqueAdmissible, String numGroupePassage,
                       String libelleCategoriePermis, String dateConvocPhoto, String heureConvocPhoto,
                       String heureConvocTheorie, String heureConvocAdmissible, String dateRetraitAttestation,
                       String heureRetraitAttestation, String dateRetraitDefinitif,
                       String heureRetraitDefinitif, String idLieuExamen, String libelLieuExamen) {
        super();
        this.nomCandidat = nomCandidat;
        this.prenomCandidat = prenomCandidat;
        this.contactCandidat = contactCandidat;
        this.idInscription = idInscription;
        this.rechPieceId = rechPieceId;
        this.theorie1 = theorie1;
        this.admissible = admissible;
        this.admis = admis;
        this.idLangueExamen = idLangueExamen;
        this.dateConvoation = dateConvoation;
        this.iDCandidat = iDCandidat;
        this.numGroupe = numGroupe;
        this.numGroupeAdmissible = numGroupeAdmissible;
        this.dateConvoqueAdmissible = dateConvoqueAdmissible;
        this.numGroupePassage = numGroupePassage;
        this.libelleCategoriePermis = libelleCategoriePermis;
        this.dateConvocPhoto = dateConvocPhoto;
        this.heureConvocPhoto = heureConvocPhoto;
        this.heureConvocTheorie = heureConvocTheorie;
        this.heureConvocAdmissible = heureConvocAdmissible;
        this.dateRetraitAttestation = dateRetraitAttestation;
        this.heureRetraitAttestation = heureRetraitAttestation;
        this.dateRetraitDefinitif = dateRetraitDefinitif;
        this.heureRetraitDefinitif = heureRetraitDefinitif;
        this.idLieuExamen = idLieuExamen;
        this.libelLieuExamen = libelLieuExamen;
    }

    /**
     * Returns the stored reference as is, or null if the key was absent; every getter below works
     * the same way.
     */
    public String getNomCandidat() {
        return nomCandidat;
    }

    public void setNomCandidat(String nomCandidat) {
        this.nomCandidat = nomCandidat;
    }

    /**
     * Unlike setNomCandidat, this assigns the value and returns this same instance, not a copy. A
     * chain such as new Information().withNomCandidat(a).withAdmis(true) therefore changes one
     * object, and every with-method below follows the same pattern.
     */
    public Information withNomCandidat(String nomCandidat) {
        this.nomCandidat = nomCandidat;
        return this;
    }

    public String getPrenomCandidat() {
        return prenomCandidat;
    }

    public void setPrenomCandidat(String prenomCandidat) {
        this.prenomCandidat = prenomCandidat;
    }

    public Information withPrenomCandidat(String prenomCandidat) {
        this.prenomCandidat = prenomCandidat;
        return this;
    }

    public String getContactCandidat() {
        return contactCandidat;
    }

    public void setContactCandidat(String contactCandidat) {
        this.contactCandidat = contactCandidat;
    }

    public Information withContactCandidat(String contactCandidat) {
        this.contactCandidat = contactCandidat;
        return this;
    }

    public String getIdInscription() {
        return idInscription;
    }

    public void setIdInscription(String idInscription) {
        this.idInscription = idInscription;
    }

    public Information withIdInscription(String idInscription) {
        this.idInscription = idInscription;
        return this;
    }

    public String getRechPieceId() {
        return rechPieceId;
    }

    public void setRechPieceId(String rechPieceId) {
        this.rechPieceId = rechPieceId;
    }

    public Information withRechPieceId(String rechPieceId) {
        this.rechPieceId = rechPieceId;
        return this;
    }

    public String getTheorie1() {
        return theorie1;
    }

    public void setTheorie1(String theorie1) {
        this.theorie1 = theorie1;
    }

    public Information withTheorie1(String theorie1) {
        this.theorie1 = theorie1;
        return this;
    }

    /**
     * Returns the wrapper as stored, so there are three possible results: TRUE, FALSE, or null
     * when the key was absent or null in the JSON.
     */
    public Boolean getAdmissible() {
        return admissible;
    }

    public void setAdmissible(Boolean admissible) {
        this.admissible = admissible;
    }

    public Information withAdmissible(Boolean admissible) {
        this.admissible = admissible;
        return this;
    }

    public Boolean getAdmis() {
        return admis;
    }

    public void setAdmis(Boolean admis) {
        this.admis = admis;
    }

    public Information withAdmis(Boolean admis) {
        this.admis = admis;
        return this;
    }

    public String getIdLangueExamen() {
        return idLangueExamen;
    }

    public void setIdLangueExamen(String idLangueExamen) {
        this.idLangueExamen = idLangueExamen;
    }

    public Information withIdLangueExamen(String idLangueExamen) {
        this.idLangueExamen = idLangueExamen;
        return this;
    }

    public String getDateConvoation() {
        return dateConvoation;
    }

    public void setDateConvoation(String dateConvoation) {
        this.dateConvoation = dateConvoation;
    }

    public Information withDateConvoation(String dateConvoation) {
        this.dateConvoation = dateConvoation;
        return this;
    }

    /**
     * Bean tools that follow java.beans naming see this property as IDCandidat, because a name
     * that starts with two capitals keeps its case. Gson is unaffected, since it maps the field
     * through its annotation and not through this getter.
     */
    public String getIDCandidat() {
        return iDCandidat;
    }

    /**
     * Sets the field whose JSON key is ID_Candidat. Any later Gson serialization writes the new
     * value under that key, not under a name derived from this method.
     */
    public void setIDCandidat(String iDCandidat) {
        this.iDCandidat = iDCandidat;
    }

    public Information withIDCandidat(String iDCandidat) {
        this.iDCandidat = iDCandidat;
        return this;
    }

    public String getNumGroupe() {
        return numGroupe;
    }

    public void setNumGroupe(String numGroupe) {
        this.numGroupe = numGroupe;
    }

    public Information withNumGroupe(String numGroupe) {
        this.numGroupe = numGroupe;
        return this;
    }

    public String getNumGroupeAdmissible() {
        return numGroupeAdmissible;
    }

    public void setNumGroupeAdmissible(String numGroupeAdmissible) {
        this.numGroupeAdmissible = numGroupeAdmissible;
    }

    public Information withNumGroupeAdmissible(String numGroupeAdmissible) {
        this.numGroupeAdmissible = numGroupeAdmissible;
        return this;
    }

    public String getDateConvoqueAdmissible() {
        return dateConvoqueAdmissible;
    }

    public void setDateConvoqueAdmissible(String dateConvoqueAdmissible) {
        this.dateConvoqueAdmissible = dateConvoqueAdmissible;
    }

    public Information withDateConvoqueAdmissible(String dateConvoqueAdmissible) {
        this.dateConvoqueAdmissible = dateConvoqueAdmissible;
        return this;
    }

    public String getNumGroupePassage() {
        return numGroupePassage;
    }

    public void setNumGroupePassage(String numGroupePassage) {
        this.numGroupePassage = numGroupePassage;
    }

    public Information withNumGroupePassage(String numGroupePassage) {
        this.numGroupePassage = numGroupePassage;
        return this;
    }

    public String getLibelleCategoriePermis() {
        return libelleCategoriePermis;
    }

    public void setLibelleCategoriePermis(String libelleCategoriePermis) {
        this.libelleCategoriePermis = libelleCategoriePermis;
    }

    public Information withLibelleCategoriePermis(String libelleCategoriePermis) {
        this.libelleCategoriePermis = libelleCategoriePermis;
        return this;
    }

    public String getDateConvocPhoto() {
        return dateConvocPhoto;
    }

    public void setDateConvocPhoto(String dateConvocPhoto) {
        this.dateConvocPhoto = dateConvocPhoto;
    }

    public Information withDateConvocPhoto(String dateConvocPhoto) {
        this.dateConvocPhoto = dateConvocPhoto;
        return this;
    }

    public String getHeureConvocPhoto() {
        return heureConvocPhoto;
    }

    public void setHeureConvocPhoto(String heureConvocPhoto) {
        this.heureConvocPhoto = heureConvocPhoto;
    }

    public Information withHeureConvocPhoto(String heureConvocPhoto) {
        this.heureConvocPhoto = heureConvocPhoto;
        return this;
    }

    public String getHeureConvocTheorie() {
        return heureConvocTheorie;
    }

    public void setHeureConvocTheorie(String heureConvocTheorie) {
        this.heureConvocTheorie = heureConvocTheorie;
    }

    public Information withHeureConvocTheorie(String heureConvocTheorie) {
        this.heureConvocTheorie = heureConvocTheorie;
        return this;
    }

    public String getHeureConvocAdmissible() {
        return heureConvocAdmissible;
    }

    public void setHeureConvocAdmissible(String heureConvocAdmissible) {
        this.heureConvocAdmissible = heureConvocAdmissible;
    }

    public Information withHeureConvocAdmissible(String heureConvocAdmissible) {
        this.heureConvocAdmissible = heureConvocAdmissible;
        return this;
    }

    public String getDateRetraitAttestation() {
        return dateRetraitAttestation;
    }

    public void setDateRetraitAttestation(String dateRetraitAttestation) {
        this.dateRetraitAttestation = dateRetraitAttestation;
    }

    public Information withDateRetraitAttestation(String dateRetraitAttestation) {
        this.dateRetraitAttestation = dateRetraitAttestation;
        return this;
    }

    public String getHeureRetraitAttestation() {
        return heureRetraitAttestation;
    }

    public void setHeureRetraitAttestation(String heureRetraitAttestation) {
        this.heureRetraitAttestation = heureRetraitAttestation;
    }

    public Information withHeureRetraitAttestation(String heureRetraitAttestation) {
        this.heureRetraitAttestation = heureRetraitAttestation;
        return this;
    }

    public String getDateRetraitDefinitif() {
        return dateRetraitDefinitif;
    }

    public void setDateRetraitDefinitif(String dateRetraitDefinitif) {
        this.dateRetraitDefinitif = dateRetraitDefinitif;
    }

    public Information withDateRetraitDefinitif(String dateRetraitDefinitif) {
        this.dateRetraitDefinitif = dateRetraitDefinitif;
        return this;
    }

    public String getHeureRetraitDefinitif() {
        return heureRetraitDefinitif;
    }

    public void setHeureRetraitDefinitif(String heureRetraitDefinitif) {
        this.heureRetraitDefinitif = heureRetraitDefinitif;
    }

    public Information withHeureRetraitDefinitif(String heureRetraitDefinitif) {
        this.heureRetraitDefinitif = heureRetraitDefinitif;
        return this;
    }

    public String getIdLieuExamen() {
        return idLieuExamen;
    }

    public void setIdLieuExamen(String idLieuExamen) {
        this.idLieuExamen = idLieuExamen;
    }

    public Information withIdLieuExamen(String idLieuExamen) {
        this.idLieuExamen = idLieuExamen;
        return this;
    }

    public String getLibelLieuExamen() {
        return libelLieuExamen;
    }

    public void setLibelLieuExamen(String libelLieuExamen) {
        this.libelLieuExamen = libelLieuExamen;
    }

    /**
     * The last with-method; like the others, it changes and returns this, so it can end a chain
     * begun with the no-args constructor.
     */
    public Information withLibelLieuExamen(String libelLieuExamen) {
        this.libelLieuExamen = libelLieuExamen;
        return this;
    }

}
