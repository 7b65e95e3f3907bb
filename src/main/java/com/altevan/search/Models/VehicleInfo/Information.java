/*
 * Carries one vehicle's record as a flat set of JSON values, which Gson fills by the key in each
 * @SerializedName and callers read through getters. Every value is a String except
 * carteGriseEtablieAuto, which is a Boolean. Dates and numbers stay as the raw JSON text, with no
 * parsing or format check. Each field except date_COTEC has a getter, a void setter and a
 * with-method that sets the field on this same object and returns it for chaining. The class
 * shares its simple name with the region Information, so a file's import decides which one it
 * gets.
 */
package com.altevan.search.Models.VehicleInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Information {

    /**
     * Unlike the other fields, this one starts as an empty string. Because Gson builds the object
     * through the no-args constructor, a JSON object without the Date_COTEC key leaves it empty
     * rather than null. It has a getter and setter but no with-method.
     */
    @SerializedName("Date_COTEC")
    @Expose
    private String date_COTEC = "";


    /**
     * Returns the empty string until a value is set or read from JSON, though the setter or the
     * full constructor can still put null here.
     */
    public String getDate_COTEC() {
        return date_COTEC;
    }

    /**
     * Apart from the constructor and JSON, this is the only way to change the field, since there
     * is no withDate_COTEC for chaining.
     */
    public void setDate_COTEC(String date_COTEC) {
        this.date_COTEC = date_COTEC;
    }

    @SerializedName("Num_Chassis")
    @Expose
    private String numChassis;
    @SerializedName("Date_Transitaire")
    @Expose
    private String dateTransitaire;
    @SerializedName("Date_Controle_Douanier")
    @Expose
    private String dateControleDouanier;
    @SerializedName("Date_Techicien")
    @Expose
    private String dateTechicien;
    @SerializedName("Date_Contrat_Assurance")
    @Expose
    private String dateContratAssurance;
    @SerializedName("Num_Contrat_Assurance")
    @Expose
    private String numContratAssurance;
    @SerializedName("Date_Paiement")
    @Expose
    private String datePaiement;
    @SerializedName("Num_Carte_Gise")
    @Expose
    private String numCarteGise;
    @SerializedName("Num_Immatriculation_Auto")
    @Expose
    private String numImmatriculationAuto;
    @SerializedName("Date_Immatricularion")
    @Expose
    private String dateImmatricularion;
    @SerializedName("Date_Impres_CG_Auto")
    @Expose
    private String dateImpresCGAuto;
    /**
     * Boxed, so a missing key leaves null rather than false. Unboxing the getter's result in an if
     * or with ! throws NullPointerException when no value arrived.
     */
    @SerializedName("Carte_Grise_Etablie_Auto")
    @Expose
    private Boolean carteGriseEtablieAuto;
    @SerializedName("Nom_Proprietaire")
    @Expose
    private String nomProprietaire;
    @SerializedName("Prenom_Proprietaire")
    @Expose
    private String prenomProprietaire;
    @SerializedName("Date_Naiss_Sollicitant")
    @Expose
    private String dateNaissSollicitant;
    @SerializedName("Profession")
    @Expose
    private String profession;
    @SerializedName("Lib_Modele")
    @Expose
    private String libModele;
    @SerializedName("Lib_Marque")
    @Expose
    private String libMarque;
    @SerializedName("Date_RDV_Paiement")
    @Expose
    private String dateRDVPaiement;
    @SerializedName("Motif_Rejet")
    @Expose
    private String motifRejet;
    @SerializedName("Direction_Engin")
    @Expose
    private String directionEngin;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Information() {
    }

    /**
     * Assigns all 22 values by position. carteGriseEtablieAuto is the only Boolean, at position
     * 12, and date_COTEC comes last even though it is declared first. Swapping two neighbouring
     * String arguments therefore compiles and silently stores the values in each other's fields.
     */
    public Information(String numChassis, String dateTransitaire, String dateControleDouanier, String dateTechicien, String dateContratAssurance, String numContratAssurance, String datePaiement, String numCarteGise, String numImmatriculationAuto, String dateImmatricularion, String dateImpresCGAuto, Boolean carteGriseEtablieAuto, String nomProprietaire, String prenomProprietaire, String dateNaissSollicitant, String profession, String libModele, String libMarque, String dateRDVPaiement, String motifRejet, String directionEngin, String date_COTEC) {
        super();
        this.numChassis = numChassis;
        this.dateTransitaire = dateTransitaire;
        this.dateControleDouanier = dateControleDouanier;
        this.dateTechicien = dateTechicien;
        this.dateContratAssurance = dateContratAssurance;
        this.numContratAssurance = numContratAssurance;
        this.datePaiement = datePaiement;
        this.numCarteGise = numCarteGise;
        this.numImmatriculationAuto = numImmatriculationAuto;
        this.dateImmatricularion = dateImmatricularion;
        this.dateImpresCGAuto = dateImpresCGAuto;
        this.carteGriseEtablieAuto = carteGriseEtablieAuto;
        this.nomProprietaire = nomProprietaire;
        this.prenomProprietaire = prenomProprietaire;
        this.dateNaissSollicitant = dateNaissSollicitant;
        this.profession = profession;
        this.libModele = libModele;
        this.libMarque = libMarque;
        this.dateRDVPaiement = dateRDVPaiement;
        this.motifRejet = motifRejet;
        this.directionEngin = directionEngin;
        // A null passed here replaces the empty-string default that the field initializer gave.
        this.date_COTEC = date_COTEC;
    }

    public String getNumChassis() {
        return numChassis;
    }

    public void setNumChassis(String numChassis) {
        this.numChassis = numChassis;
    }

    /**
     * Mutates this instance and returns it rather than a copy, so a chained call on a shared
     * object is seen by every holder of that reference.
     */
    public Information withNumChassis(String numChassis) {
        this.numChassis = numChassis;
        return this;
    }

    /**
     * Returns the date exactly as the JSON text held it, or null when the key was absent.
     * Comparing or sorting these values needs parsing by the caller.
     */
    public String getDateTransitaire() {
        return dateTransitaire;
    }

    public void setDateTransitaire(String dateTransitaire) {
        this.dateTransitaire = dateTransitaire;
    }

    public Information withDateTransitaire(String dateTransitaire) {
        this.dateTransitaire = dateTransitaire;
        return this;
    }

    public String getDateControleDouanier() {
        return dateControleDouanier;
    }

    public void setDateControleDouanier(String dateControleDouanier) {
        this.dateControleDouanier = dateControleDouanier;
    }

    public Information withDateControleDouanier(String dateControleDouanier) {
        this.dateControleDouanier = dateControleDouanier;
        return this;
    }

    public String getDateTechicien() {
        return dateTechicien;
    }

    public void setDateTechicien(String dateTechicien) {
        this.dateTechicien = dateTechicien;
    }

    public Information withDateTechicien(String dateTechicien) {
        this.dateTechicien = dateTechicien;
        return this;
    }

    public String getDateContratAssurance() {
        return dateContratAssurance;
    }

    public void setDateContratAssurance(String dateContratAssurance) {
        this.dateContratAssurance = dateContratAssurance;
    }

    public Information withDateContratAssurance(String dateContratAssurance) {
        this.dateContratAssurance = dateContratAssurance;
        return this;
    }

    public String getNumContratAssurance() {
        return numContratAssurance;
    }

    public void setNumContratAssurance(String numContratAssurance) {
        this.numContratAssurance = numContratAssurance;
    }

    public Information withNumContratAssurance(String numContratAssurance) {
        this.numContratAssurance = numContratAssurance;
        return this;
    }

    public String getDatePaiement() {
        return datePaiement;
    }

    public void setDatePaiement(String datePaiement) {
        this.datePaiement = datePaiement;
    }

    public Information withDatePaiement(String datePaiement) {
        this.datePaiement = datePaiement;
        return this;
    }

    public String getNumCarteGise() {
        return numCarteGise;
    }

    public void setNumCarteGise(String numCarteGise) {
        this.numCarteGise = numCarteGise;
    }

    public Information withNumCarteGise(String numCarteGise) {
        this.numCarteGise = numCarteGise;
        return this;
    }

    /**
     * Held as text, so a value such as 0012 keeps its leading zeros, which a numeric type would
     * drop.
     */
    public String getNumImmatriculationAuto() {
        return numImmatriculationAuto;
    }

    public void setNumImmatriculationAuto(String numImmatriculationAuto) {
        this.numImmatriculationAuto = numImmatriculationAuto;
    }

    public Information withNumImmatriculationAuto(String numImmatriculationAuto) {
        this.numImmatriculationAuto = numImmatriculationAuto;
        return this;
    }

    public String getDateImmatricularion() {
        return dateImmatricularion;
    }

    public void setDateImmatricularion(String dateImmatricularion) {
        this.dateImmatricularion = dateImmatricularion;
    }

    public Information withDateImmatricularion(String dateImmatricularion) {
        this.dateImmatricularion = dateImmatricularion;
        return this;
    }

    public String getDateImpresCGAuto() {
        return dateImpresCGAuto;
    }

    public void setDateImpresCGAuto(String dateImpresCGAuto) {
        this.dateImpresCGAuto = dateImpresCGAuto;
    }

    public Information withDateImpresCGAuto(String dateImpresCGAuto) {
        this.dateImpresCGAuto = dateImpresCGAuto;
        return this;
    }

    /**
     * May return null as well as true or false. Boolean.TRUE.equals(getCarteGriseEtablieAuto())
     * treats null as false without throwing.
     */
    public Boolean getCarteGriseEtablieAuto() {
        return carteGriseEtablieAuto;
    }

    /**
     * Accepts null, which puts the flag back into the no-value state that a missing JSON key
     * produces.
     */
    public void setCarteGriseEtablieAuto(Boolean carteGriseEtablieAuto) {
        this.carteGriseEtablieAuto = carteGriseEtablieAuto;
    }

    /**
     * Autoboxes a plain argument, so withCarteGriseEtablieAuto(true) stores Boolean.TRUE.
     */
    public Information withCarteGriseEtablieAuto(Boolean carteGriseEtablieAuto) {
        this.carteGriseEtablieAuto = carteGriseEtablieAuto;
        return this;
    }

    /**
     * Like every plain String field here, this returns null rather than an empty string when its
     * key was missing, unlike getDate_COTEC.
     */
    public String getNomProprietaire() {
        return nomProprietaire;
    }

    public void setNomProprietaire(String nomProprietaire) {
        this.nomProprietaire = nomProprietaire;
    }

    public Information withNomProprietaire(String nomProprietaire) {
        this.nomProprietaire = nomProprietaire;
        return this;
    }

    public String getPrenomProprietaire() {
        return prenomProprietaire;
    }

    public void setPrenomProprietaire(String prenomProprietaire) {
        this.prenomProprietaire = prenomProprietaire;
    }

    public Information withPrenomProprietaire(String prenomProprietaire) {
        this.prenomProprietaire = prenomProprietaire;
        return this;
    }

    public String getDateNaissSollicitant() {
        return dateNaissSollicitant;
    }

    public void setDateNaissSollicitant(String dateNaissSollicitant) {
        this.dateNaissSollicitant = dateNaissSollicitant;
    }

    public Information withDateNaissSollicitant(String dateNaissSollicitant) {
        this.dateNaissSollicitant = dateNaissSollicitant;
        return this;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public Information withProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public String getLibModele() {
        return libModele;
    }

    public void setLibModele(String libModele) {
        this.libModele = libModele;
    }

    public Information withLibModele(String libModele) {
        this.libModele = libModele;
        return this;
    }

    public String getLibMarque() {
        return libMarque;
    }

    public void setLibMarque(String libMarque) {
        this.libMarque = libMarque;
    }

    public Information withLibMarque(String libMarque) {
        this.libMarque = libMarque;
        return this;
    }

    public String getDateRDVPaiement() {
        return dateRDVPaiement;
    }

    public void setDateRDVPaiement(String dateRDVPaiement) {
        this.dateRDVPaiement = dateRDVPaiement;
    }

    public Information withDateRDVPaiement(String dateRDVPaiement) {
        this.dateRDVPaiement = dateRDVPaiement;
        return this;
    }

    public String getMotifRejet() {
        return motifRejet;
    }

    public void setMotifRejet(String motifRejet) {
        this.motifRejet = motifRejet;
    }

    public Information withMotifRejet(String motifRejet) {
        this.motifRejet = motifRejet;
        return this;
    }

    public String getDirectionEngin() {
        return directionEngin;
    }

    public void setDirectionEngin(String directionEngin) {
        this.directionEngin = directionEngin;
    }

    /**
     * Like the other with-methods, this returns this, so the calls can be strung in any order and
     * the last write to a field wins.
     */
    public Information withDirectionEngin(String directionEngin) {
        this.directionEngin = directionEngin;
        return this;
    }

}
