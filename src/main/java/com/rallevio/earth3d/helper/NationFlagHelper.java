/*
 * Maps a country or territory name, given as a String, to the integer ID of a drawable resource in
 * the app's generated R class, and falls back to a blank drawable when nothing matches. The single
 * static method runs a chain of if-checks, each comparing one fixed name against the argument with
 * String.equals and returning as soon as one matches. No state is kept between calls, so calls may
 * come in any order and from any thread. A key matches only when it is equal character for
 * character, including case, commas, periods, parentheses and accented letters.
 */
package com.rallevio.earth3d.helper;

import com.rallevio.earth3d.R;

/**
 * Declares no fields and is used only through its static method, so no instance is needed.
 */
public class NationFlagHelper {
    /**
     * Scans the checks top to bottom and returns the drawable ID paired with the first literal
     * that equals the argument. A lookup costs one string comparison per check passed, so names
     * near the end, such as Zimbabwe or the territories after it, take the longest path. Input
     * with no exact match, including null, an empty string or a name with extra spaces, reaches
     * the final return and gets the blank drawable.
     */
    static public int getNationFlagRes(String nation){
        // The literal is the receiver of equals, so a null argument gives false here and in each
        // later check instead of throwing NullPointerException, and null therefore flows down to
        // the blank fallback.
        if ("Afghanistan".equals(nation)) {
            return R.drawable.afghanistan;
        }
        if ("Albania".equals(nation)) {
            return R.drawable.albania;
        }
        if ("Algeria".equals(nation)) {
            return R.drawable.algeria;
        }
        if ("Angola".equals(nation)) {
            return R.drawable.angola;
        }
        if ("Argentina".equals(nation)) {
            return R.drawable.argentina;
        }
        if ("Armenia".equals(nation)) {
            return R.drawable.armenia;
        }
        if ("Australia".equals(nation)) {
            return R.drawable.australia;
        }
        if ("Austria".equals(nation)) {
            return R.drawable.austria;
        }
        if ("Azerbaijan".equals(nation)) {
            return R.drawable.azerbaijan;
        }
        if ("Bahrain".equals(nation)) {
            return R.drawable.bahrain;
        }
        if ("Bangladesh".equals(nation)) {
            return R.drawable.bangladesh;
        }
        if ("Barbados".equals(nation)) {
            return R.drawable.barbados;
        }
        if ("Belarus".equals(nation)) {
            return R.drawable.belarus;
        }
        if ("Belgium".equals(nation)) {
            return R.drawable.belgium;
        }
        if ("Belize".equals(nation)) {
            return R.drawable.belize;
        }
        if ("Benin".equals(nation)) {
            return R.drawable.benin;
        }
        if ("Bhutan".equals(nation)) {
            return R.drawable.bhutan;
        }
        if ("Bolivia".equals(nation)) {
            return R.drawable.bolivia;
        }
        // Multi-word names match only with single spaces and the exact capitalisation. "Bosnia and
        // Herzegovina" returns bosnia_and_herzegovina, while "Bosnia & Herzegovina" or "bosnia and
        // herzegovina" match nothing and end at the blank drawable.
        if ("Bosnia and Herzegovina".equals(nation)) {
            return R.drawable.bosnia_and_herzegovina;
        }
        if ("Botswana".equals(nation)) {
            return R.drawable.botswana;
        }
        if ("Brazil".equals(nation)) {
            return R.drawable.brazil;
        }
        if ("Bulgaria".equals(nation)) {
            return R.drawable.bulgaria;
        }
        if ("Burkina Faso".equals(nation)) {
            return R.drawable.burkina_faso;
        }
        if ("Burundi".equals(nation)) {
            return R.drawable.burundi;
        }

        if ("Cambodia".equals(nation)) {
            return R.drawable.cambodia;
        }
        if ("Cameroon".equals(nation)) {
            return R.drawable.cameroon;
        }
        if ("Canada".equals(nation)) {
            return R.drawable.canada;
        }
        // The key and the resource name can differ. The argument must read "Cabo Verde" to reach
        // the cape_verde drawable, and "Cape Verde" falls through to blank.
        if ("Cabo Verde".equals(nation)) {
            return R.drawable.cape_verde;
        }
        if ("Central African Republic".equals(nation)) {
            return R.drawable.central_african_republic;
        }
        if ("Chad".equals(nation)) {
            return R.drawable.chad;
        }
        if ("Chile".equals(nation)) {
            return R.drawable.chile;
        }
        if ("China".equals(nation)) {
            return R.drawable.china;
        }
        if ("Colombia".equals(nation)) {
            return R.drawable.colombia;
        }
        if ("Comoros".equals(nation)) {
            return R.drawable.comoros;
        }
        // Both Congo entries use the comma-inverted form with abbreviations, so the caller must
        // pass "Congo, Dem. Rep." or "Congo, Rep." exactly, including the periods and the space
        // after the comma. Plain "Congo" matches neither and yields blank.
        if ("Congo, Dem. Rep.".equals(nation)) {
            return R.drawable.congo_democratic_republic;
        }
        if ("Congo, Rep.".equals(nation)) {
            return R.drawable.congo_republic;
        }
        if ("Costa Rica".equals(nation)) {
            return R.drawable.costa_rica;
        }
        if ("Croatia".equals(nation)) {
            return R.drawable.croatia;
        }
        if ("Cuba".equals(nation)) {
            return R.drawable.cuba;
        }
        if ("Cyprus".equals(nation)) {
            return R.drawable.cyprus;
        }
        // "Czechia" is the key for the czech_republic drawable; "Czech Republic" is not checked
        // anywhere and returns blank.
        if ("Czechia".equals(nation)) {
            return R.drawable.czech_republic;
        }

        if ("Denmark".equals(nation)) {
            return R.drawable.denmark;
        }
        if ("Djibouti".equals(nation)) {
            return R.drawable.djibouti;
        }
        if ("Dominica".equals(nation)) {
            return R.drawable.dominica;
        }
        if ("Dominican Republic".equals(nation)) {
            return R.drawable.dominican_republic;
        }

        if ("Ecuador".equals(nation)) {
            return R.drawable.ecuador;
        }
        // Only the long form is listed. For example, getNationFlagRes("Egypt") fails every check
        // and returns R.drawable.blank, whereas "Egypt, Arab Rep." returns R.drawable.egypt.
        if ("Egypt, Arab Rep.".equals(nation)) {
            return R.drawable.egypt;
        }
        if ("El Salvador".equals(nation)) {
            return R.drawable.el_salvador;
        }
        if ("Equatorial Guinea".equals(nation)) {
            return R.drawable.equatorial_guinea;
        }
        if ("Eritrea".equals(nation)) {
            return R.drawable.eritrea;
        }
        if ("Estonia".equals(nation)) {
            return R.drawable.estonia;
        }
        if ("Ethiopia".equals(nation)) {
            return R.drawable.ethiopia;
        }

        if ("Finland".equals(nation)) {
            return R.drawable.finland;
        }
        if ("France".equals(nation)) {
            return R.drawable.france;
        }

        if ("Gabon".equals(nation)) {
            return R.drawable.gabon;
        }
        // The trailing ", The" is part of the key, so "Gambia" without it returns blank. The same
        // pattern holds for "Bahamas, The" further down.
        if ("Gambia, The".equals(nation)) {
            return R.drawable.gambia;
        }
        if ("Georgia".equals(nation)) {
            return R.drawable.georgia;
        }
        if ("Germany".equals(nation)) {
            return R.drawable.germany;
        }
        if ("Ghana".equals(nation)) {
            return R.drawable.ghana;
        }
        if ("Greece".equals(nation)) {
            return R.drawable.greece;
        }
        if ("Guatemala".equals(nation)) {
            return R.drawable.guatemala;
        }
        if ("Guinea".equals(nation)) {
            return R.drawable.guinea;
        }
        if ("Guinea-Bissau".equals(nation)) {
            return R.drawable.guinea_bissau;
        }
        if ("Guyana".equals(nation)) {
            return R.drawable.guyana;
        }

        if ("Haiti".equals(nation)) {
            return R.drawable.haiti;
        }
        if ("Honduras".equals(nation)) {
            return R.drawable.honduras;
        }
        // Hong Kong is keyed as "Hong Kong SAR, China", and Macao below as "Macao SAR, China".
        // Callers must pass these full strings to get hong_kong or macao.
        if ("Hong Kong SAR, China".equals(nation)) {
            return R.drawable.hong_kong;
        }
        if ("Hungary".equals(nation)) {
            return R.drawable.hungary;
        }

        if ("Iceland".equals(nation)) {
            return R.drawable.iceland;
        }
        if ("India".equals(nation)) {
            return R.drawable.india;
        }
        if ("Indonesia".equals(nation)) {
            return R.drawable.indonesia;
        }
        // Iran, and later Korea, Venezuela and Yemen, use comma-inverted long forms as keys, so
        // "Iran" alone returns blank.
        if ("Iran, Islamic Rep.".equals(nation)) {
            return R.drawable.iran;
        }
        if ("Iraq".equals(nation)) {
            return R.drawable.iraq;
        }
        if ("Ireland".equals(nation)) {
            return R.drawable.ireland;
        }
        if ("Israel".equals(nation)) {
            return R.drawable.israel;
        }
        if ("Italy".equals(nation)) {
            return R.drawable.italy;
        }
        if ("Jamaica".equals(nation)) {
            return R.drawable.jamaica;
        }
        if ("Japan".equals(nation)) {
            return R.drawable.japan;
        }
        if ("Jordan".equals(nation)) {
            return R.drawable.jordan;
        }
        if ("Kazakhstan".equals(nation)) {
            return R.drawable.kazakhstan;
        }
        if ("Kenya".equals(nation)) {
            return R.drawable.kenya;
        }
        if ("Kiribati".equals(nation)) {
            return R.drawable.kiribati;
        }
        if ("Kuwait".equals(nation)) {
            return R.drawable.kuwait;
        }
        // "Kyrgyz Republic" maps to the kyrgyzstan drawable, and "Lao PDR" in the next check maps
        // to laos. The short common names are not keys.
        if ("Kyrgyz Republic".equals(nation)) {
            return R.drawable.kyrgyzstan;
        }
        if ("Lao PDR".equals(nation)) {
            return R.drawable.laos;
        }
        if ("Latvia".equals(nation)) {
            return R.drawable.latvia;
        }
        if ("Lebanon".equals(nation)) {
            return R.drawable.lebanon;
        }
        if ("Lesotho".equals(nation)) {
            return R.drawable.lesotho;
        }
        if ("Liberia".equals(nation)) {
            return R.drawable.liberia;
        }
        if ("Libya".equals(nation)) {
            return R.drawable.libya;
        }

        if ("Lithuania".equals(nation)) {
            return R.drawable.lithuania;
        }
        if ("Luxembourg".equals(nation)) {
            return R.drawable.luxembourg;
        }

        if ("Macao SAR, China".equals(nation)) {
            return R.drawable.macao;
        }
        // The key says North Macedonia while the drawable is named macedonia; only the key text
        // matters for matching.
        if ("North Macedonia".equals(nation)) {
            return R.drawable.macedonia;
        }
        if ("Madagascar".equals(nation)) {
            return R.drawable.madagascar;
        }
        if ("Malawi".equals(nation)) {
            return R.drawable.malawi;
        }
        if ("Malaysia".equals(nation)) {
            return R.drawable.malaysia;
        }
        if ("Maldives".equals(nation)) {
            return R.drawable.maldives;
        }
        if ("Mali".equals(nation)) {
            return R.drawable.mali;
        }
        if ("Malta".equals(nation)) {
            return R.drawable.malta;
        }
        if ("Mauritania".equals(nation)) {
            return R.drawable.mauritania;
        }
        if ("Mauritius".equals(nation)) {
            return R.drawable.mauritius;
        }
        if ("Mexico".equals(nation)) {
            return R.drawable.mexico;
        }
        if ("Moldova".equals(nation)) {
            return R.drawable.moldova;
        }
        if ("Mongolia".equals(nation)) {
            return R.drawable.mongolia;
        }
        if ("Montenegro".equals(nation)) {
            return R.drawable.montenegro;
        }
        if ("Morocco".equals(nation)) {
            return R.drawable.morocco;
        }
        if ("Mozambique".equals(nation)) {
            return R.drawable.mozambique;
        }
        if ("Myanmar".equals(nation)) {
            return R.drawable.myanmar;
        }

        if ("Namibia".equals(nation)) {
            return R.drawable.namibia;
        }
        if ("Nepal".equals(nation)) {
            return R.drawable.nepal;
        }
        if ("Netherlands".equals(nation)) {
            return R.drawable.netherlands;
        }
        if ("New Zealand".equals(nation)) {
            return R.drawable.new_zealand;
        }
        if ("Nicaragua".equals(nation)) {
            return R.drawable.nicaragua;
        }
        if ("Niger".equals(nation)) {
            return R.drawable.niger;
        }
        if ("Nigeria".equals(nation)) {
            return R.drawable.nigeria;
        }
        if ("Norway".equals(nation)) {
            return R.drawable.norway;
        }

        if ("Oman".equals(nation)) {
            return R.drawable.oman;
        }

        if ("Pakistan".equals(nation)) {
            return R.drawable.pakistan;
        }
        if ("Panama".equals(nation)) {
            return R.drawable.panama;
        }
        if ("Papua New Guinea".equals(nation)) {
            return R.drawable.papua_new_guinea;
        }
        if ("Paraguay".equals(nation)) {
            return R.drawable.paraguay;
        }
        if ("Peru".equals(nation)) {
            return R.drawable.peru;
        }
        if ("Philippines".equals(nation)) {
            return R.drawable.philippines;
        }
        if ("Poland".equals(nation)) {
            return R.drawable.poland;
        }
        if ("Portugal".equals(nation)) {
            return R.drawable.portugal;
        }
        if ("Puerto Rico".equals(nation)) {
            return R.drawable.puerto_rico;
        }
        if ("Qatar".equals(nation)) {
            return R.drawable.qatar;
        }

        if ("Romania".equals(nation)) {
            return R.drawable.romania;
        }
        // Russia is reached only through "Russian Federation". In the same way, "Slovak Republic"
        // leads to slovakia and "Syrian Arab Republic" leads to syria.
        if ("Russian Federation".equals(nation)) {
            return R.drawable.russia;
        }
        if ("Rwanda".equals(nation)) {
            return R.drawable.rwanda;
        }

        // Saint names use the abbreviation "St." with a period and a space, as in "St. Lucia" or
        // "St. Vincent and the Grenadines". The spelled-out "Saint Lucia" is not recognised.
        if ("St. Lucia".equals(nation)) {
            return R.drawable.saint_lucia;
        }
        if ("St. Vincent and the Grenadines".equals(nation)) {
            return R.drawable.saint_vincent_and_the_grenadines;
        }
        if ("Samoa".equals(nation)) {
            return R.drawable.samoa;
        }
        if ("Sao Tome and Principe".equals(nation)) {
            return R.drawable.sao_tome_and_principe;
        }
        if ("Saudi Arabia".equals(nation)) {
            return R.drawable.saudi_arabia;
        }
        if ("Senegal".equals(nation)) {
            return R.drawable.senegal;
        }
        if ("Serbia".equals(nation)) {
            return R.drawable.serbia;
        }
        if ("Seychelles".equals(nation)) {
            return R.drawable.seychelles;
        }
        if ("Sierra Leone".equals(nation)) {
            return R.drawable.sierra_leone;
        }
        if ("Singapore".equals(nation)) {
            return R.drawable.singapore;
        }
        if ("Slovak Republic".equals(nation)) {
            return R.drawable.slovakia;
        }
        if ("Slovenia".equals(nation)) {
            return R.drawable.slovenia;
        }
        if ("Solomon Islands".equals(nation)) {
            return R.drawable.solomon_islands;
        }
        if ("Somalia".equals(nation)) {
            return R.drawable.somalia;
        }
        if ("South Africa".equals(nation)) {
            return R.drawable.south_africa;
        }
        // South Korea sits among the S entries but is keyed "Korea, Rep."; the northern key
        // "Korea, Dem. Rep." appears near the end of the chain. Since each check stands alone,
        // where an entry sits affects only how many comparisons come before a match.
        if ("Korea, Rep.".equals(nation)) {
            return R.drawable.south_korea;
        }
        if ("Spain".equals(nation)) {
            return R.drawable.spain;
        }
        if ("Sri Lanka".equals(nation)) {
            return R.drawable.sri_lanka;
        }
        if ("Sudan".equals(nation)) {
            return R.drawable.sudan;
        }
        if ("Suriname".equals(nation)) {
            return R.drawable.suriname;
        }
        // The key starts with a lowercase e followed by an uppercase S, "eSwatini". Because equals
        // is case-sensitive, "Eswatini" or "ESWATINI" fail and return blank.
        if ("eSwatini".equals(nation)) {
            return R.drawable.swaziland;
        }
        if ("Sweden".equals(nation)) {
            return R.drawable.sweden;
        }
        if ("Switzerland".equals(nation)) {
            return R.drawable.switzerland;
        }
        if ("Syrian Arab Republic".equals(nation)) {
            return R.drawable.syria;
        }

        if ("Taiwan".equals(nation)) {
            return R.drawable.taiwan;
        }
        if ("Tajikistan".equals(nation)) {
            return R.drawable.tajikistan;
        }
        if ("Tanzania".equals(nation)) {
            return R.drawable.tanzania;
        }
        if ("Thailand".equals(nation)) {
            return R.drawable.thailand;
        }
        if ("Timor-Leste".equals(nation)) {
            return R.drawable.timor_leste;
        }
        if ("Togo".equals(nation)) {
            return R.drawable.togo;
        }
        if ("Tonga".equals(nation)) {
            return R.drawable.tonga;
        }
        if ("Trinidad and Tobago".equals(nation)) {
            return R.drawable.trinidad_and_tobago;
        }
        if ("Tunisia".equals(nation)) {
            return R.drawable.tunisia;
        }
        if ("Turkey".equals(nation)) {
            return R.drawable.turkey;
        }
        if ("Turkmenistan".equals(nation)) {
            return R.drawable.turkmenistan;
        }

        if ("Uganda".equals(nation)) {
            return R.drawable.uganda;
        }
        if ("Ukraine".equals(nation)) {
            return R.drawable.ukraine;
        }
        if ("United Arab Emirates".equals(nation)) {
            return R.drawable.united_arab_emirates;
        }
        if ("United Kingdom".equals(nation)) {
            return R.drawable.united_kingdom;
        }
        if ("Uruguay".equals(nation)) {
            return R.drawable.uruguay;
        }
        // The United States is keyed by the full name "United States of America". "United States"
        // or "USA" return blank, even though the drawable itself is named usa.
        if ("United States of America".equals(nation)) {
            return R.drawable.usa;
        }
        if ("Uzbekistan".equals(nation)) {
            return R.drawable.uzbekistan;
        }

        if ("Vanuatu".equals(nation)) {
            return R.drawable.vanuatu;
        }
        if ("Venezuela, RB".equals(nation)) {
            return R.drawable.venezuela;
        }
        if ("Vietnam".equals(nation)) {
            return R.drawable.vietnam;
        }

        if ("Yemen, Rep.".equals(nation)) {
            return R.drawable.yemen;
        }

        if ("Zambia".equals(nation)) {
            return R.drawable.zambia;
        }
        if ("Zimbabwe".equals(nation)) {
            return R.drawable.zimbabwe;
        }

        // From here on the entries are not in alphabetical order. Lookups are unaffected, because
        // each check compares against the whole argument and returns only on an exact match.
        // Accented letters must match as the same char sequence, so "Cote d'Ivoire" without the
        // circumflex, or a different apostrophe character, returns blank.
        if ("Côte d'Ivoire".equals(nation)) {
            return R.drawable.ivory_coast;
        }
        // North Korea is keyed "Korea, Dem. Rep." and is kept apart from "Korea, Rep." by the
        // extra "Dem." token. A caller passing just "Korea" matches neither check.
        if ("Korea, Dem. Rep.".equals(nation)) {
            return R.drawable.north_korea;
        }
        // Some keys include parenthesised qualifiers, as in "Vatican (Holy See)" and "Palestine
        // (West Bank and Gaza)". The parentheses and the text inside them are required.
        if ("Vatican (Holy See)".equals(nation)) {
            return R.drawable.vatican_city;
        }
        if ("Andorra".equals(nation)) {
            return R.drawable.andorra;
        }
        if ("South Sudan".equals(nation)) {
            return R.drawable.south_sudan;
        }
        if ("Western Sahara".equals(nation)) {
            return R.drawable.sahrawi_arab_eemocratic_republic;
        }
        if ("Monaco".equals(nation)) {
            return R.drawable.monaco;
        }
        if ("Greenland".equals(nation)) {
            return R.drawable.greenland;
        }
        if ("French Guiana".equals(nation)) {
            return R.drawable.french_guiana;
        }
        if ("Brunei".equals(nation)) {
            return R.drawable.brunei;
        }
        if ("Palestine (West Bank and Gaza)".equals(nation)) {
            return R.drawable.state_of_palestine;
        }
        if ("Kosovo".equals(nation)) {
            return R.drawable.kosovo;
        }
        // Territories and smaller states begin here, still with one exact-match check per name.
        // "Aland" has no accent, so an accented spelling would not match.
        if ("Aland".equals(nation)) {
            return R.drawable.aland;
        }
        if ("American Samoa".equals(nation)) {
            return R.drawable.american_samoa;
        }
        if ("Anguilla".equals(nation)) {
            return R.drawable.anguilla;
        }
        if ("Antigua and Barbuda".equals(nation)) {
            return R.drawable.antigua_and_barbuda;
        }
        if ("Aruba".equals(nation)) {
            return R.drawable.aruba;
        }
        if ("Bahamas, The".equals(nation)) {
            return R.drawable.bahamas;
        }
        if ("Bermuda".equals(nation)) {
            return R.drawable.bermuda;
        }
        if ("British Virgin Islands".equals(nation)) {
            return R.drawable.british_virgin_islands;
        }
        if ("Cayman Islands".equals(nation)) {
            return R.drawable.cayman_islands;
        }
        if ("Cook Islands".equals(nation)) {
            return R.drawable.cook_islands;
        }
        // Unlike "Aland", this key contains a cedilla, so input "Curacao" without it returns
        // blank. The same care applies to "St-Barthélemy", which also uses a hyphen instead of
        // "St. ".
        if ("Curaçao".equals(nation)) {
            return R.drawable.curacao;
        }
        // Northern Cyprus is keyed as "Cyprus, Northern". The earlier "Cyprus" check matches only
        // the exact string "Cyprus", so the two never catch each other's input.
        if ("Cyprus, Northern".equals(nation)) {
            return R.drawable.turkish_republic_of_northern_cyprus;
        }
        // The key is spelled "Faeroe Islands". Input spelled "Faroe Islands", like the drawable's
        // name, is not listed and falls through to blank.
        if ("Faeroe Islands".equals(nation)) {
            return R.drawable.faroe_islands;
        }
        if ("Falkland Islands".equals(nation)) {
            return R.drawable.falkland_islands;
        }
        if ("Fiji".equals(nation)) {
            return R.drawable.fiji;
        }
        if ("French Polynesia".equals(nation)) {
            return R.drawable.french_polynesia;
        }
        if ("Grenada".equals(nation)) {
            return R.drawable.grenada;
        }
        if ("Guam".equals(nation)) {
            return R.drawable.guam;
        }
        if ("Guernsey".equals(nation)) {
            return R.drawable.guernsey;
        }
        // "Isle of Man" is the key; the drawable name differs in spelling, and only the key string
        // is compared.
        if ("Isle of Man".equals(nation)) {
            return R.drawable.isle_of_mann;
        }
        if ("Jersey".equals(nation)) {
            return R.drawable.jersey;
        }
        if ("Liechtenstein".equals(nation)) {
            return R.drawable.liechtenstein;
        }
        if ("Marshall Islands".equals(nation)) {
            return R.drawable.marshall_islands;
        }
        // Micronesia uses the comma-inverted long form "Micronesia, Federated States of", so
        // "Micronesia" alone returns blank.
        if ("Micronesia, Federated States of".equals(nation)) {
            return R.drawable.federated_states_of_micronesia;
        }
        if ("Montserrat".equals(nation)) {
            return R.drawable.montserrat;
        }
        if ("Nauru".equals(nation)) {
            return R.drawable.nauru;
        }
        if ("New Caledonia".equals(nation)) {
            return R.drawable.new_caledonia;
        }
        if ("Niue".equals(nation)) {
            return R.drawable.niue;
        }
        if ("Norfolk Island".equals(nation)) {
            return R.drawable.norfolk_island;
        }
        if ("Northern Mariana Islands".equals(nation)) {
            return R.drawable.northern_mariana_islands;
        }
        if ("Palau".equals(nation)) {
            return R.drawable.palau;
        }
        if ("Pitcairn Islands".equals(nation)) {
            return R.drawable.pitcairn_islands;
        }
        if ("San Marino".equals(nation)) {
            return R.drawable.san_marino;
        }
        if ("Somaliland".equals(nation)) {
            return R.drawable.somaliland;
        }
        if ("St-Barthélemy".equals(nation)) {
            return R.drawable.saint_barthelemy;
        }
        if ("St. Kitts and Nevis".equals(nation)) {
            return R.drawable.saint_kitts_and_nevis;
        }
        // Sint Maarten needs the key "St. Maarten (Dutch part)", which combines the "St."
        // abbreviation with a parenthesised qualifier.
        if ("St. Maarten (Dutch part)".equals(nation)) {
            return R.drawable.sint_maarten;
        }
        if ("St. Pierre and Miquelon".equals(nation)) {
            return R.drawable.saint_pierre_and_miquelon;
        }
        if ("Turks and Caicos Islands".equals(nation)) {
            return R.drawable.turks_and_caicos_islands;
        }
        if ("Tuvalu".equals(nation)) {
            return R.drawable.tuvalu;
        }
        // The U.S. Virgin Islands key includes "(U.S.)" with periods, so "US Virgin Islands"
        // returns blank. "British Virgin Islands" is matched by its own earlier check.
        if ("Virgin Islands (U.S.)".equals(nation)) {
            return R.drawable.united_states_virgin_islands;
        }
        if ("Wallis and Futuna".equals(nation)) {
            return R.drawable.wallis_and_futuna;
        }
        // Reached for every input that no check above matched, including null, empty and
        // misspelled names. Callers therefore always get a drawable ID back rather than an
        // exception and need no separate not-found branch.
        return R.drawable.blank;
    }
}
