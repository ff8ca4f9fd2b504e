/*
 * Keeps a fixed in-memory catalogue of points of interest as public static lists, filled once when
 * the class loads, plus a lookup by id over the first list. Each entry carries an id, a local and
 * an English name, a slug, an optional address and a latitude and longitude pair. There are no
 * setters, though code in the same package can write the package-private fields. places holds one
 * entry per id, and placesDetailed repeats some ids with one entry per address. Three further
 * lists hold separate copies of those repeated entries. findById reads only places, so it never
 * sees the extra detailed entries.
 */
package it.evlalin.client.android.data.model;

import java.util.ArrayList;
import java.util.List;

public class Place {

    /**
     * One entry per id, 29 in all, in display order rather than id order, with 30 and 40 placed
     * after 4. Ids 11 and 29 do not appear. The list is public and non-final, so any code that
     * adds, removes or replaces an entry changes every later findById result.
     */
    public static List<Place> places = new ArrayList<Place>();
    /**
     * Same set of ids as places, but ids 14, 19 and 27 appear four, three and two times, one entry
     * per address, giving 35 entries. Code that keys on id here must expect duplicates, and any
     * scan that stops at the first match sees only the first address of those ids.
     */
    public static List<Place> placesDetailed = new ArrayList<Place>();
    /**
     * Only the id 14 entries from the detailed list.
     */
    public static List<Place> nerviPlaces = new ArrayList<Place>();
    /**
     * The three id 19 entries, in the same order as in placesDetailed. As with nerviPlaces, each
     * element is a new Place built here, not the object held in placesDetailed. Place does not
     * override equals, so an element here never equals its counterpart there.
     */
    public static List<Place> stradaNuovaPlaces = new ArrayList<Place>();
    /**
     * The two id 27 entries, again as separate instances; nothing derives this list from
     * placesDetailed, so the two are kept in step by hand.
     */
    public static List<Place> ponentePlaces = new ArrayList<Place>();

    static {
        // Insertion order here is the order that iteration and the findById scan follow:
        // findById(1) stops at index 0, while findById(28) walks to the last index, 28.
        places.add(new Place(1, "Acquario di Genova", "Acquario di Genova", "acquario", "", 44.41023570000000, 8.927342399999999));
        places.add(new Place(2, "Bigo", "Bigo", "bigo", "", 44.40859640000001, 8.92707820000000));
        places.add(new Place(3, "Biosfera", "Biosfera", "biosfera", "", 44.4099050,  8.925475));
        places.add(new Place(4, "Castello d'Albertis", "Castello d'Albertis", "castello_dalbertis",   "Corso Dogali 18 - 16136 Genova",   44.41883199999999, 8.924526799999999));
        places.add(new Place(30, "Cattedrale di S.Lorenzo", "S.Lorenzo Cathedral", "cattedrale",   "Piazza San Lorenzo, 16123 Genova", 44.4078765,  8.931509));
        // A null address is paired with -1 for both coordinates, as for ids 40, 9, 18, 23 and 26
        // in both lists. Nothing else marks these entries, so code that plots them or measures
        // distance must test for -1 itself. An empty-string address, by contrast, still comes with
        // real coordinates.
        places.add(new Place(40, "Centro storico", "Historical centre", "centro", null, -1, -1));
        places.add(new Place(5, "Commenda di Pré", "Commenda di Pré", "pre",   "Piazza della Commenda - 16126 Genova", 44.4155780,  8.921847));
        places.add(new Place(6, "Corso Italia e Boccadasse", "Corso Italia and Boccadasse", "corso_italia",  "Corso ItaliaBoccadasse: Via Alberto Liri, 9, 16145 Genova",    44.3926653,  8.9615414));
        places.add(new Place(7, "Galata Museo del mare", "Galata Museo del mare", "galata",   "", 44.4140264,  8.923644999999999));
        places.add(new Place(8, "Galleria nazionale di Palazzo Spinola", "National gallery of Palazzo Spinola", "galleria_nazionale",   "Piazza di Pellicceria, 1, 16123 Genova",   44.4108360,  8.9304059));
        places.add(new Place(9, "Gite turistiche in battello", "Boat excursions", "gite", null, -1, -1));
        places.add(new Place(10, "I forti", "The forts", "forti", "stazione di Casella, Ferrovia Genova – Casella Via alla Stazione per Casella, 15, 16122 Genova", 44.41445909999999, 8.9484772));
        places.add(new Place(12, "La città dei bambini e dei ragazzi", "La città dei bambini e dei ragazzi", "citta", "", 44.40863, 8.92278));
        places.add(new Place(13, "La lanterna", "The Lighthouse", "lanterna",  "Via alla Lanterna, 16126 Genova",  44.4045336,  8.9046374));
        // Here id 14 has a single entry that uses the first of the four addresses placesDetailed
        // holds for it; ids 19 and 27 follow the same pattern.
        places.add(new Place(14, "Musei e Parchi di Nervi", "Museums and Parks of Nervi", "nervi", "GAM: Villa Saluzzo Serra Via Capolungo 3 - 16167 Genova Nervi",  44.3821455,  9.0458024));
        places.add(new Place(15, "Museo Luzzati a Porta Siberia", "Museo Luzzati in Porta Siberia", "luzzati", "", 44.4079412,  8.924771));
        places.add(new Place(16, "Museo Nazionale dell'Antartide", "Museo Nazionale dell'Antartide", "antartide", "", 44.4087152,  8.9279753));
        places.add(new Place(17, "Museo S. Agostino e mostra \"Le incredibili macchine di Leonardo\"", "Museo S. Agostino e mostra \"Le incredibili macchine di Leonardo\"", "agostino", "Piazza Sarzano 35R - Genova", 44.4044514, 8.9321748));
        places.add(new Place(18, "Palazzi storici patrimonio Unesco", "The Unesco world heritage Palaces", "palazzi_storici", null, -1, -1));
        places.add(new Place(19, "Musei di Strada Nuova", "Musei di Strada Nuova (Strada Nuova Museums)", "musei_strada_nuova", "Palazzo Rosso, Via Garibaldi 18", 44.4112118, 8.9321396));
        places.add(new Place(20, "Palazzo del Principe", "Palazzo del principe", "palazzo_principe", "Via San Benedetto, 2, 16124 Genova", 44.4165556,	8.9182924));
        places.add(new Place(21, "Palazzo Reale", "Palazzo Reale", "palazzo_reale",   "Via Balbi, 10, 16126 Genova",  44.414927,   8.92611));
        places.add(new Place(22, "Porto Antico", "The Old Port", "porto_antico", "", 44.40855639999999, 8.927251799999999));
        places.add(new Place(23, "Shopping", "Shopping", "shopping", null, -1, -1));
        places.add(new Place(24, "Spianata Castelletto", "Spianata Castelletto", "castelletto", "Belvedere Luigi Montaldo, 16124 Genova", 44.4133143, 8.9330375));
        places.add(new Place(25, "Stanley Kubrik a Palazzo Ducale", "Stanley Kubrik at Palazzo Ducale", "kubrik", "Piazza Matteotti 9, 16123 Genova", 44.4075883, 8.9331278));
        places.add(new Place(26, "Tour e servizi turistici", "Tours and tourist services", "tour", null, -1, -1));
        places.add(new Place(27, "Ville e Musei del Ponente", "Villas and Museums on the West Coast", "ponente", "Museo Navale (Villa Doria - Piazza Cristoforo Bonavino, 7, 16156 Genova Pegli)", 44.4283935, 8.815289));
        places.add(new Place(28, "Wow! Genova Science Center", "Wow! Genova Science Center", "wow", "", 44.40848, 8.92324));

        // Built entry by entry rather than copied from places, so the two lists share no Place
        // objects. Values can also differ from the matching places entry: the local name's
        // capitalization for ids 8, 13 and 20, the English name for id 17, and the coordinates for
        // id 3.
        placesDetailed.add(new Place(1,  "Acquario di Genova",          "Acquario di Genova",   "acquario",         "", 44.410235700000000, 8.927342399999999));
        placesDetailed.add(new Place(2,  "Bigo",                        "Bigo",                 "bigo",             "", 44.408596400000010, 8.927078200000000));
        placesDetailed.add(new Place(3,  "Biosfera",                    "Biosfera",             "biosfera",         "", 44.410240200000000, 8.9275183));
        placesDetailed.add(new Place(4,  "Castello d'Albertis",         "Castello d'Albertis",  "castello_dalbertis",       "Corso Dogali 18 - 16136 Genova",   			44.41883199999999,     8.924526799999999));
        placesDetailed.add(new Place(30, "Cattedrale di S.Lorenzo",     "S.Lorenzo Cathedral",  "cattedrale",       "Piazza San Lorenzo, 16123 Genova", 		    44.4078765,     8.9315090));
        placesDetailed.add(new Place(40, "Centro storico",              "Historical centre",    "centro",              null, -1, -1));
        placesDetailed.add(new Place(5,  "Commenda di Pré",             "Commenda di Pré",      "pre",           "Piazza della Commenda - 16126 Genova",             44.4155780,     8.9218470));
        placesDetailed.add(new Place(6,  "Corso Italia e Boccadasse",   "Corso Italia and Boccadasse",  "corso_italia",       "Corso ItaliaBoccadasse: Via Alberto Liri, 9, 16145 Genova",        44.3926653,     8.9615414));
        placesDetailed.add(new Place(7,  "Galata Museo del mare",       "Galata Museo del mare",         "galata",             "", 44.4140264,     8.923644999999999));
        placesDetailed.add(new Place(8,  "Galleria Nazionale di Palazzo Spinola",     "National gallery of Palazzo Spinola",  "galleria_nazionale",       "Piazza di Pellicceria, 1, 16123 Genova",           44.4108360,     8.9304059));
        placesDetailed.add(new Place(9,  "Gite turistiche in battello", "Boat excursions",           "gite",            null, -1, -1));
        placesDetailed.add(new Place(10, "I forti",                     "The forts",                "forti",           "stazione di Casella, Ferrovia Genova – Casella Via alla Stazione per Casella, 15, 16122 Genova", 	    44.41445909999999,     8.9484772));
        placesDetailed.add(new Place(12, "La città dei bambini e dei ragazzi", "La città dei bambini e dei ragazzi", "citta", "", 44.40863, 8.92278));
        placesDetailed.add(new Place(13, "La Lanterna",                 "The Lighthouse",            "lanterna",        "Via alla Lanterna, 16126 Genova",							  			44.4045336,     8.9046374));
        placesDetailed.add(new Place(14, "Musei e Parchi di Nervi",     "Museums and Parks of Nervi",    "nervi",    "GAM: Villa Saluzzo Serra Via Capolungo 3 - 16167 Genova Nervi",    	    		  44.3821455,     9.0458024));
        // Same id, names and slug as the line above, differing only in address and coordinates;
        // consecutive duplicates are how this list gives one place several sites.
        placesDetailed.add(new Place(14, "Musei e Parchi di Nervi",     "Museums and Parks of Nervi",    "nervi",    "Raccolte Frugone: Villa Grimaldi Fassio, Via Capolungo 9 -16167 Nervi",                                            44.38179920000000, 9.0473506));
        placesDetailed.add(new Place(14, "Musei e Parchi di Nervi",     "Museums and Parks of Nervi",    "nervi",    "Museo Luxoro: Viale Mafalda di Savoia, 3 - 16167 Genova – Nervi",                                                   44.3805141,    9.054863));
        placesDetailed.add(new Place(14, "Musei e Parchi di Nervi",     "Museums and Parks of Nervi",    "nervi",    "Wolfsoniana: Via Serra Gropallo, 4 - 16167 Genova Nervi",                                            44.38219240000000, 9.0454953));
        placesDetailed.add(new Place(15, "Museo Luzzati a Porta Siberia", "Museo Luzzati in Porta Siberia", "luzzati", "", 44.4079412,  8.924771));
        placesDetailed.add(new Place(16, "Museo Nazionale dell'Antartide", "Museo Nazionale dell'Antartide", "antartide", "", 44.4087152,  8.9279753));
        placesDetailed.add(new Place(17, "Museo S. Agostino e mostra \"Le incredibili macchine di Leonardo\"", "Museum of St. Agostino and the exhibition \"Le incredibili macchine di Leonardo\" (The extraordinary Leonardo\u2019s machines)\"", "agostino", "Piazza Sarzano 35R - Genova", 44.4044514, 8.9321748));
        placesDetailed.add(new Place(18, "Palazzi storici patrimonio Unesco", "The Unesco world heritage Palaces", "palazzi_storici", null, -1, -1));
        placesDetailed.add(new Place(19, "Musei di Strada Nuova", "Musei di Strada Nuova (Strada Nuova Museums)", "musei_strada_nuova", "Palazzo Rosso, Via Garibaldi 18", 44.4112118, 8.9321396));
        placesDetailed.add(new Place(19, "Musei di Strada Nuova", "Musei di Strada Nuova (Strada Nuova Museums)", "musei_strada_nuova", "Palazzo Bianco, Via Garibaldi 11", 44.41165980000000, 8.931985500000001));
        placesDetailed.add(new Place(19, "Musei di Strada Nuova", "Musei di Strada Nuova (Strada Nuova Museums)", "musei_strada_nuova", "Palazzo Tursi, Via Garibaldi 9", 44.4112817, 8.9325984));
        placesDetailed.add(new Place(20, "Palazzo del principe",        "Palazzo del principe",         "palazzo_principe",          "Via San Benedetto, 2, 16124 Genova",			                44.4165556,	8.9182924000));
        placesDetailed.add(new Place(21, "Palazzo Reale",               "Palazzo Reale",                "palazzo_reale",               "Via Balbi, 10, 16126 Genova", 							44.4149270000,  8.9261100));
        placesDetailed.add(new Place(22, "Porto Antico",                "The Old Port",                 "porto_antico",        "", 44.40855639999999, 8.927251799999999));
        placesDetailed.add(new Place(23, "Shopping",                    "Shopping",                     "shopping",            null, -1, -1));
        placesDetailed.add(new Place(24, "Spianata Castelletto",        "Spianata Castelletto",         "castelletto",             "Belvedere Luigi Montaldo, 16124 Genova", 44.4133143,  8.9330375));
        placesDetailed.add(new Place(25, "Stanley Kubrik a Palazzo Ducale", "Stanley Kubrik at Palazzo Ducale", "kubrik",             "Piazza Matteotti 9, 16123 Genova", 44.4075883,  8.9331278));
        placesDetailed.add(new Place(26, "Tour e servizi turistici",    "Tours and tourist services",   "tour",            null, -1, -1));
        placesDetailed.add(new Place(27, "Ville e Musei del Ponente", "Villas and Museums on the West Coast", "ponente", "Museo Navale (Villa Doria - Piazza Cristoforo Bonavino, 7, 16156 Genova Pegli)", 44.4283935,8.8152890));
        placesDetailed.add(new Place(27, "Ville e Musei del Ponente", "Villas and Museums on the West Coast", "ponente", "Museo di Archeologia Ligure (Villa Durazzo Pallavicini Via Ignazio Pallavicini, 11, 16155 Genova)", 44.4294084,8.8171730));
        placesDetailed.add(new Place(28, "Wow! Genova Science Center",   "Wow! Genova Science Center",  "wow",             "", 44.408480000000000, 8.92324));

        // Each element is constructed again with the same arguments as the matching placesDetailed
        // line, so changing an address or coordinate means editing both blocks.
        nerviPlaces.add(new Place(14, "Musei e Parchi di Nervi",  "Museums and Parks of Nervi",    "nervi",    "GAM: Villa Saluzzo Serra Via Capolungo 3 - 16167 Genova Nervi",    	    		  44.3821455,     9.0458024));
        nerviPlaces.add(new Place(14, "Musei e Parchi di Nervi",  "Museums and Parks of Nervi",    "nervi",    "Raccolte Frugone: Villa Grimaldi Fassio, Via Capolungo 9 -16167 Nervi",                                            44.38179920000000, 9.0473506));
        nerviPlaces.add(new Place(14, "Musei e Parchi di Nervi",  "Museums and Parks of Nervi",    "nervi",    "Museo Luxoro: Viale Mafalda di Savoia, 3 - 16167 Genova – Nervi",                                                   44.3805141,    9.054863));
        nerviPlaces.add(new Place(14, "Musei e Parchi di Nervi",  "Museums and Parks of Nervi",    "nervi",    "Wolfsoniana: Via Serra Gropallo, 4 - 16167 Genova Nervi",                                            44.38219240000000, 9.0454953));

        stradaNuovaPlaces.add(new Place(19, "Musei di Strada Nuova", "Musei di Strada Nuova (Strada Nuova Museums)", "musei_strada_nuova", "Palazzo Rosso, Via Garibaldi 18", 44.4112118, 8.9321396));
        stradaNuovaPlaces.add(new Place(19, "Musei di Strada Nuova", "Musei di Strada Nuova (Strada Nuova Museums)", "musei_strada_nuova", "Palazzo Bianco, Via Garibaldi 11", 44.41165980000000, 8.931985500000001));
        stradaNuovaPlaces.add(new Place(19, "Musei di Strada Nuova", "Musei di Strada Nuova (Strada Nuova Museums)", "musei_strada_nuova", "Palazzo Tursi, Via Garibaldi 9", 44.4112817, 8.9325984));

        ponentePlaces.add(new Place(27, "Ville e Musei del Ponente", "Villas and Museums on the West Coast", "ponente", "Museo Navale (Villa Doria - Piazza Cristoforo Bonavino, 7, 16156 Genova Pegli)", 44.4283935,	8.8152890));
        ponentePlaces.add(new Place(27, "Ville e Musei del Ponente", "Villas and Museums on the West Coast", "ponente", "Museo di Archeologia Ligure (Villa Durazzo Pallavicini Via Ignazio Pallavicini, 11, 16155 Genova)", 44.4294084,8.8171730));

    }

    /**
     * Package-private, so classes in this package can assign these directly after construction;
     * the class itself offers only getters.
     */
    int id;
    String name;
    String englishName;
    String slug;
    /**
     * A value of -1 in both fields appears only together with a null address and means the entry
     * has no position.
     */
    double longitude;
    double latitude;
    String address;

    /**
     * latitude comes before longitude in the parameter order, the reverse of the field
     * declarations. Swapping them at a call site silently misplaces the point.
     */
    public Place(int id, String name, String englishName, String slug, String address, double latitude, double longitude) {
        super();
        this.id = id;
        this.name = name;
        this.englishName = englishName;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.slug = slug;
    }

    /**
     * Linear scan of places only, returning the first entry whose id matches, or null when none
     * does. For example, findById(19) checks indexes 0 through 19 and returns index 19, while
     * findById(11) checks all 29 entries and returns null. The extra sites of ids 14, 19 and 27 in
     * placesDetailed are never returned.
     */
    public static Place findById(int id) {
        Place p=null;
        boolean found=false;
        // found is tested before the bound, so the loop ends right after the first match, and any
        // later duplicate id in places would be skipped.
        for (int i=0; !found && i<Place.places.size(); i++) {
            found = Place.places.get(i).getId()==id;
            if (found) p=Place.places.get(i);
        }
        // Callers must handle null for any id absent from places, such as 11 or 29.
        return p;
    }

    public int getId() {
        return id;
    }
    public String getAddress() {
        return address;
    }
    public double getLongitude() {
        return longitude;
    }
    public double getLatitude() {
        return latitude;
    }
    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public String toString() {
        // Prints id, address and both coordinates under the labels shown, and leaves out both
        // names and the slug. As a result, the repeated ids in placesDetailed differ in this
        // output only by address and coordinates.
        return "PlaceOff [id=" + id + ", addr=" + address + ", longOff=" + longitude + ", latOff=" + latitude + "]";
    }

}
